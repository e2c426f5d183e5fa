// Stands for a library internal (an ad SDK's view-factory argument, app.dispatch's predicates) that no job reaches.
package ha

abstract class c_2
