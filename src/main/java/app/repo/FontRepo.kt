/*
 * Keeps a local font directory and a font table in step with a remote font list and with fonts
 * bundled in the app's assets. fetchFonts reads the server list and works out which fonts need
 * downloading. It then deletes stray files, downloads the needed fonts in parallel through
 * downloadFont and saveFont, and writes the merged list to the DAO. insertLocalFonts copies
 * bundled back and front fonts from assets into the same directory and records them. Exceptions
 * from the request and from saving a download are caught and returned as AuthResult failures
 * instead of being thrown.
 */
package app.repo

import android.content.Context
import app.api.FontApi
import app.api.unwrapBody
import app.dao.FontDaoBase
import app.model.Font
import result.AuthResult
import com.wellevex.pokamax.data.FontId
import java.io.File
import java.io.InputStream
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
* Repository managing fetching, saving, updating and delting fonts.
*/
@Suppress("RedundantSuspendModifier")
class FontRepo(
   val utilsApi: FontApi,
   val context: Context,
   val fontDao: FontDaoBase
) {
   /**
    * Limits the concurrent downloads launched by fetchFonts to four coroutines on the IO pool.
    */
   val dispatcher = Dispatchers.IO.limitedParallelism(4)
   /**
    * Pairs an asset file name, without its extension, with the FontId number given to that bundled
    * back font; back assets whose names are not listed here are skipped.
    */
   val fontNames = listOf(Pair("Alpha", 9), Pair("Beta", 1), Pair("Gamma", 5), Pair("Delta", 7), Pair("Epsilon", 19))

   /**
    * Replaces any existing file of the same name in the fonts directory; the stream is not closed
    * here, so callers wrap it in use.
    */
   fun saveFont(font: Font, stream: InputStream) {
      val outFile = File(getFontsDirectory(context), font.fileName)

      outFile.outputStream().use { outputStream ->
         stream.copyTo(outputStream)
      }
   }

   // === API Routes ====================================================================================================

   suspend fun downloadFont(font: Font): AuthResult<Throwable, Unit> {
      // A thrown request error becomes a Failure, so it travels through the same result chain as
      // the later steps.
      val response = try {
         AuthResult.Success(utilsApi.downloadFile(font.downloadUrl))
      } catch (e: Throwable) {
         AuthResult.Failure(e)
      }
      return response.unwrapBody().flatMap { body ->
         try {
            // The response body stream is closed once saveFont returns, and a write error is
            // turned into a Failure.
            body.source().inputStream().use {
               saveFont(font, it)
            }
            AuthResult.Success(Unit)
         } catch (e: Throwable) {
            AuthResult.Failure(e)
         }.map { }
      }
   }

   suspend fun fetchFonts(): AuthResult<Throwable, Unit> {
      val fontsResults = try {
         AuthResult.Success(utilsApi.getFonts())
      } catch (e: Throwable) {
         AuthResult.Failure(e)
      }
      return fontsResults.unwrapBody().flatMap { fontResources ->
         val fontsMap = fontResources.map { fontResource ->
            Font(
               FontId(fontResource.id),
               fontResource.name,
               fontResource.size_correction_factor,
               fontResource.thumb_url,
               fontResource.download_url,
               fontResource.format,
               fontResource.mime_type,
               fontResource.created_at.toInstant(),
               fontResource.updated_at.toInstant(),
               null,
               false,
               false
            )
         }

         // localFonts supplies the stored paths for server fonts that need no download, while
         // allLocal supplies the front-card fonts that are kept in the final write.
         val localFonts = fontDao.getAll()
         val allLocal = fontDao.getLocalFonts()

         // A server font is downloaded unless a stored row exists whose updatedAt is not earlier
         // than the server's, its file is on disk and its localFilePath is set. Equal timestamps
         // with the file present skip it; a missing file forces a download.
         val toUpdate = fontsMap.filter { serverFont ->
            val localFont = localFonts.find { it.fontId.id == serverFont.fontId.id }

            //skip update if
            if (
               localFont != null &&
               !localFont.updatedAt.isBefore(serverFont.updatedAt) &&
               File(getFontsDirectory(context), serverFont.fileName).exists() && localFont.localFilePath != null
            ) return@filter false

            true
         }

         //==== Delete files that belong neither to the database nor to the fonts being updated ======================
         val fileNamesToKeep = allLocal.map { it.fileName } + fontsMap.map { it.fileName }
         // Deletes files named by neither the stored local fonts nor the server list; if the
         // directory cannot be listed, nothing is removed.
         getFontsDirectory(context).listFiles()?.filter { it.name !in fileNamesToKeep }?.forEach { it.delete() }

         //==== Overwrite existing files ====================================================================================
         val updatedFonts = coroutineScope {
            // Downloads run concurrently and are awaited in order. A failed download is dropped,
            // so that font is missing from updatedFonts and, because it is in toUpdate, also from
            // the set difference written below.
            toUpdate.map { font ->
               this.async(context = dispatcher) {
                  downloadFont(font).map { Font.copy(font, File(getFontsDirectory(context), font.fileName).absolutePath) }
               }
            }.map { it.await() }.mapNotNull { result ->
               when (result) {
                  is AuthResult.Success -> return@mapNotNull result.value
                  else -> return@mapNotNull null //nothing to do
               }
            }
         }

         //==== Update database ===================================================================================
         fontDao.insertNew(allLocal.filter { it.isFrontCardOnly } + (fontsMap.toSet() - toUpdate.toSet()).map { font -> Font.copy(font, localFonts.find { it.fontId.id == font.fontId.id }?.localFilePath) } + updatedFonts)

         AuthResult.Success(Unit)
      }.map { }
   }

   // === Local Route ====================================================================================================
   suspend fun hasLocalFonts() = fontDao.getLocalFonts().isNotEmpty()

   /**
    * Each bundled asset is copied into the fonts directory and recorded with its absolute path; a
    * missing asset folder yields an empty list.
    */
   suspend fun insertLocalFonts() {
      fontDao.updateAll(context.assets.list("fonts/back")?.map { fontName ->
            val font = fontNames.find { it.first == fontName.nameWithoutExtension() } ?.let {
               val font = Font(
                  FontId(it.second), fontName.nameWithoutExtension(), 0.0, "", "", fontName.extension(), "", Instant.now(), Instant.now(), "", true, false
               )
               val file = File(getFontsDirectory(context), font.fileName)
               context.assets.open("fonts/back/${font.fileName}").use {
                  saveFont(font, it)
               }

               Font.copy(font, file.absolutePath)
         }

         font
      }?.filterNotNull() ?: emptyList())

      // Front fonts take negative ids from their asset index, so index 0 becomes -1 and index 2
      // becomes -3.
      fontDao.updateAll(context.assets.list("fonts/front")?.mapIndexed{ index, fontName ->
         val font = Font(
            FontId(-index-1), fontName.nameWithoutExtension(), 0.0, "", "", fontName.extension(), "", Instant.now(), Instant.now(), "", true, true
         )
         val file = File(getFontsDirectory(context), font.fileName)
         context.assets.open("fonts/front/${font.fileName}").use {
            saveFont(font, it)
         }

         Font.copy(font, file.absolutePath)
      } ?: emptyList())
   }
}
