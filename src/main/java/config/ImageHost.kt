package config

/** The host images are served from; relative image paths are appended to baseUrl. */
class ImageHost(@JvmField val baseUrl: String)
