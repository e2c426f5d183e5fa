// Stands for a library internal (the image loader's options type, named by app.files.AppHelper's transcoder) that no job reaches.
package loading

class LoadOptions
