/*
 * Single shared callback that resets a CardImageView by clearing bindingReady and then showing the
 * image.
 */
package front;

import com.wellevex.pokamax.ui.views.CardImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImageShownResetter extends Lambda implements Function1 {
    /**
     * The callback holds no state, so one instance with arity 1 serves every caller.
     */
    public static final ImageShownResetter instance = new ImageShownResetter(1);

    public ImageShownResetter(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        CardImageView cardImageView = (CardImageView) obj;
        Intrinsics.checkNotNullParameter(cardImageView, "it");
        // bindingReady is cleared before setImageShown runs, so that call sees the view as not
        // ready.
        cardImageView.bindingReady = false;
        cardImageView.setImageShown(true);
        return Unit.INSTANCE;
    }
}
