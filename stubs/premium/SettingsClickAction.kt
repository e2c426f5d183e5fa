// Stands for a PremiumHelper internal (its settings fragment's click action, a branch of app.files.CallbackAdapter) that no job reaches.
package premium

class SettingsClickAction(val settings: Any, val continuation: Any?)
