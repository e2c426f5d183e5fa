// Stands for androidx.activity's ComponentActivity under its shrunk name (the real class).
package app.events

typealias j_2 = androidx.activity.ComponentActivity
