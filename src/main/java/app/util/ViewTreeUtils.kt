/*
 * Provides two independent helpers. The first calls a handler for an element that was not
 * delivered and turns any failure into an UndeliveredException; reportUndelivered hands that
 * exception to the coroutine exception handling for the given context. The second, visitViewTree,
 * walks a view hierarchy depth first and calls the visitor overload that matches each custom
 * widget type. It recurses into the children of container types, and any other view goes to a
 * static plain-view visit.
 */
package app.util

import android.view.View
import android.view.ViewGroup
import androidx.core.view.f1_2
import androidx.core.view.g1_2
import app.context.CoroutineContext
import app.coroutines.CoroutineExceptionHandlers
import app.errors.UndeliveredException
import app.exceptions.ExceptionUtils
import app.functions.OneArgFunction
import app.handlers.ErrorHandler
import app.widgets.CustomButton
import app.widgets.CustomCardView
import app.widgets.CustomCheckBox
import app.widgets.CustomConstraintLayout
import app.widgets.CustomEditText
import app.widgets.CustomFrameLayout
import app.widgets.CustomHostLayout
import app.widgets.CustomImageView
import app.widgets.CustomLinearLayout
import app.widgets.CustomProgressBar
import app.widgets.CustomRecyclerView
import app.widgets.CustomRelativeLayout
import app.widgets.CustomScrollView
import app.widgets.CustomSeekBar
import app.widgets.CustomSwitch
import app.widgets.CustomTextView
import app.widgets.CustomToolbar
import app.widgets.WidgetVisitor

object ViewTreeUtils {
   @JvmField
   var errorHandler: ErrorHandler? = null

   @JvmStatic
   fun reportUndelivered(handler: OneArgFunction, element: Any?, context: CoroutineContext) {
      // Passing null as previous means any failure yields a fresh exception, and a successful
      // handler reports nothing.
      val exception = callUndeliveredHandler(handler, element, null)
      if (exception != null) {
         CoroutineExceptionHandlers.handleCoroutineException(context, exception)
      }
   }

   // Runs the handler; a failure becomes a new exception or is added to the previous one as suppressed.
   @JvmStatic
   fun callUndeliveredHandler(handler: OneArgFunction, element: Any?, previous: UndeliveredException?): UndeliveredException? {
      try {
         handler.invoke(element)
      } catch (ex: Throwable) {
         // A new exception is created when there is nothing to attach to, or when the previous one
         // was caused by this same throwable, so a throwable is never suppressed inside its own
         // wrapper. Otherwise the failure is added as suppressed to previous, and across repeated
         // calls many failures collect into one exception.
         if (previous == null || previous.cause === ex) {
            return UndeliveredException("Exception in undelivered element handler for $element", ex)
         }
         ExceptionUtils.addSuppressed(previous, ex)
      }
      // Reached when the handler succeeds or its failure was attached as suppressed, so previous
      // is returned unchanged, possibly null.
      return previous
   }

   // Visits the view and, for container types and plain view groups, all of its children.
   @JvmStatic
   fun visitViewTree(visitor: WidgetVisitor, view: View) {
      // Checks run in order, so a widget whose class passes more than one is-test is handled by
      // the first matching branch.
      if (view is CustomConstraintLayout) {
         visitor.visit(view)
         // The container is visited before the loop recurses into each element the iterator
         // yields, so parents always come before their descendants.
         val iterator = f1_2(view as ViewGroup).iterator()

         while ((iterator as g1_2).hasNext()) {
            visitViewTree(visitor, iterator.next() as View)
         }
      } else if (view is CustomFrameLayout) {
         visitor.visit(view)

         val iterator = f1_2(view as ViewGroup).iterator()

         while ((iterator as g1_2).hasNext()) {
            visitViewTree(visitor, iterator.next() as View)
         }
      } else if (view is CustomLinearLayout) {
         visitor.visit(view)

         val iterator = f1_2(view as ViewGroup).iterator()

         while ((iterator as g1_2).hasNext()) {
            visitViewTree(visitor, iterator.next() as View)
         }
      } else if (view is CustomRelativeLayout) {
         visitor.visit(view)

         val iterator = f1_2(view as ViewGroup).iterator()

         while ((iterator as g1_2).hasNext()) {
            visitViewTree(visitor, iterator.next() as View)
         }
      } else if (view is CustomScrollView) {
         visitor.visit(view)

         val iterator = f1_2(view as ViewGroup).iterator()

         while ((iterator as g1_2).hasNext()) {
            visitViewTree(visitor, iterator.next() as View)
         }
      } else if (view is CustomCardView) {
         visitor.visit(view)

         val iterator = f1_2(view as ViewGroup).iterator()

         while ((iterator as g1_2).hasNext()) {
            visitViewTree(visitor, iterator.next() as View)
         }
      } else if (view is CustomRecyclerView) {
         visitor.visit(view)

         val iterator = f1_2(view as ViewGroup).iterator()

         while ((iterator as g1_2).hasNext()) {
            visitViewTree(visitor, iterator.next() as View)
         }
      } else if (view is CustomToolbar) {
         visitor.visit(view)

         val iterator = f1_2(view as ViewGroup).iterator()

         while ((iterator as g1_2).hasNext()) {
            visitViewTree(visitor, iterator.next() as View)
         }
      } else if (view is CustomHostLayout) {
         // CustomHostLayout goes to visitHost rather than visit, but its children are walked in
         // the same way as in the other containers.
         visitor.visitHost(view)

         val iterator = f1_2(view as ViewGroup).iterator()

         while ((iterator as g1_2).hasNext()) {
            visitViewTree(visitor, iterator.next() as View)
         }
      } else if (view is CustomTextView) {
         // From here down, each listed widget type gets a single visit call and no walk over
         // children.
         visitor.visit(view)
      } else if (view is CustomButton) {
         visitor.visit(view)
      } else if (view is CustomImageView) {
         visitor.visit(view)
      } else if (view is CustomEditText) {
         visitor.visit(view)
      } else if (view is CustomCheckBox) {
         visitor.visit(view)
      } else if (view is CustomSwitch) {
         visitor.visit(view)
      } else if (view is CustomProgressBar) {
         visitor.visit(view)
      } else if (view is CustomSeekBar) {
         visitor.visit(view)
      } else {
         // Views of no listed type go to the static visitPlainView, which does not receive the
         // visitor. The recursion below still passes the same visitor, so custom widgets nested
         // inside a plain ViewGroup are still reached.
         WidgetVisitor.visitPlainView(view)
         if (view is ViewGroup) {
            val iterator = f1_2(view).iterator()

            while ((iterator as g1_2).hasNext()) {
               val child = iterator.next() as View
               visitViewTree(visitor, child)
            }
         }
      }
   }
}
