// Stands for a PremiumHelper internal that no job reaches: an activity the relaunch coordinator can restart.
package app.activity

interface RelaunchableActivity {
    fun relaunch()
}
