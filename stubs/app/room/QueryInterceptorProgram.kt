// Stands for a library internal (Room's invalidation tracker and query interceptor; library branches of app.runnables and app.tasks merged runnables) that no job reaches.
package app.room

abstract class QueryInterceptorProgram
