/*
 * Clears every stored gallery row, then every stored gallery image row.
 */
package app.repo

class DeleteAllCoroutine(
    private val repo: GalleryRepo,
) {
    suspend operator fun invoke() {
        repo.galleryDao.deleteAll()
        repo.galleryImageDao.deleteAll()
    }
}
