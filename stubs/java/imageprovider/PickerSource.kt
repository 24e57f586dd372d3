// Stands in for the ImagePicker library's image provider (Drjacky/dhaval2404 ImagePicker, ImageProvider), which
// the registry does not serve: where the picture comes from.
package imageprovider

enum class PickerSource { GALLERY, CAMERA, BOTH }
