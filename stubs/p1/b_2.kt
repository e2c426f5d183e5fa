// Stands for a library internal (an unidentified library listener type that app.dispatch.ActivityCallback declares) that no job reaches.
package p1

interface b_2
