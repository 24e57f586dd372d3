package app.mapper

import app.model.Contact
import app.model.GreetingCardPaper
import app.model.Paper
import app.model.PaperPicture
import app.model.PostCardPaper
import app.model.Profile
import com.wellevex.pokamax.api.dtos.ContactDto
import com.wellevex.pokamax.api.dtos.PaperDto
import com.wellevex.pokamax.api.dtos.ProfileDto
import com.wellevex.pokamax.api.dtos.Side
import com.wellevex.pokamax.data.ContactId
import com.wellevex.pokamax.data.Draft.CardType
import com.wellevex.pokamax.data.PaperId
import com.wellevex.pokamax.data.ProfileId

/** Server DTOs to the entities stored in Room. */

fun ContactDto.toContact() = Contact(
    ContactId(id), birthday, company ?: "", title ?: "", firstname, lastname, street, zip, city, state ?: "",
    country_id, country, location_url
)

/**
 * Positional arguments: their order must match Profile's parameters one for one.
 */
fun ProfileDto.toLocal() = Profile(
    ProfileId(id), human_id, email, name, credits, locale, mode, avatar_url, active, recruiting_url, is_recruitable
)

object PaperMapper {

    /**
     * One paper per product the server offers it for: a post card paper (back side "2") and a greeting card
     * paper (inner lid "2", inner "3", back "4"). Other products are not used by the app.
     */
    fun map(dto: PaperDto): List<Paper> = dto.products.mapNotNull { product ->
        val sides = product.sides
        // A product id matching neither card type gives null, which mapNotNull drops; a paper with
        // no known product maps to an empty list.
        when (product.id) {
            CardType.Normal.id -> PostCardPaper(
                PaperId(dto.id), sides["2"]?.toPicture(), dto.name, dto.index,
                dto.created_at.toInstant(), dto.updated_at.toInstant()
            )
            // A side key the server leaves out gives a null picture rather than failing the whole
            // paper.
            CardType.GreetingsCard.id -> GreetingCardPaper(
                PaperId(dto.id), sides["3"]?.toPicture(), sides["2"]?.toPicture(), sides["4"]?.toPicture(), dto.name,
                dto.index, dto.created_at.toInstant(), dto.updated_at.toInstant()
            )
            else -> null
        }
    }

    private fun Side.toPicture() = PaperPicture(created_at.toInstant(), updated_at.toInstant(), thumb_url, image_url)
}
