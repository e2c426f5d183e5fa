// Stands for a library internal (a merged runnable's branch) that no job of the app reaches.
package executors

interface WorkAction
