package androidx.fragment.app

/**
 * The shrunk name of the fragment library's back-stack transaction (BackStackRecord, not public):
 * a transaction of [manager] whose ops are handed to a real one when committed. Only the members
 * the app calls: `l` remove, `c` add to the back stack, `e` add, `i` commit allowing state loss.
 */
class a_2(private val manager: FragmentManager) : FragmentTransaction() {
    fun l(fragment: Fragment): FragmentTransaction = remove(fragment)

    fun c(): FragmentTransaction = addToBackStack(null)

    fun e(containerViewId: Int, fragment: Fragment, tag: String?, opcmd: Int) =
        doAddOp(containerViewId, fragment, tag, opcmd)

    fun i(): Int = commitAllowingStateLoss()

    private fun real(): FragmentTransaction {
        val real = manager.beginTransaction()
        for (op in mOps) real.addOp(op)
        real.mReorderingAllowed = mReorderingAllowed
        if (mAddToBackStack) real.addToBackStack(mName)
        return real
    }

    override fun commit(): Int = real().commit()

    override fun commitAllowingStateLoss(): Int = real().commitAllowingStateLoss()

    override fun commitNow() = real().commitNow()

    override fun commitNowAllowingStateLoss() = real().commitNowAllowingStateLoss()
}
