// Stands for a library internal (the image loader's resource type, named by app.files.AppHelper's transcoder) that no job reaches.
package resources

interface ResourceHolder
