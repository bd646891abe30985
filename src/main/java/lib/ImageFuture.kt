package lib

import java.util.concurrent.CompletableFuture

// Waits for the image, kept at its original size.
class ImageFuture(width: Int, height: Int) : CompletableFuture<Any>()
