package brand

/**
 * Whether a sale page list's brand banner has been shown once; later showings wait for a layout
 * pass.
 */
class BrandBannerState {
    var isShown = false
}
