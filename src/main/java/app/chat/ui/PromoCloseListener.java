/*
 * Hides the promo fragment's panel when its close view is clicked. It depends on onCreateView
 * having already set promoLayout.
 */
package app.chat.ui;

import android.annotation.SuppressLint;
import android.view.View;

public class PromoCloseListener implements View.OnClickListener {

    public final PromoFragment promoFragment;

    public PromoCloseListener(PromoFragment promoFragment) {
        this.promoFragment = promoFragment;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        promoFragment.promoLayout.setVisibility(View.GONE);
    }
}
