/*
 * Inflates the promo panel layout and keeps its title, content, logo and close views, plus the
 * panel and button containers, in public fields. Only the close view gets a listener, and that
 * listener hides the whole panel.
 */
package app.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fake.chat.conversation.free.R;

public class PromoFragment extends Fragment {

    public TextView titleView, contentView, closeView;
    public ImageView logoView;
    public LinearLayout promoLayout, buttonLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sandalwoodssofttech_contacts, container, false);

        titleView = view.findViewById(R.id.pview_title);
        contentView = view.findViewById(R.id.pview_content);
        logoView = view.findViewById(R.id.pview_logo);
        closeView = view.findViewById(R.id.pview_close);
        promoLayout = view.findViewById(R.id.layoutppropaganda);
        buttonLayout = view.findViewById(R.id.layoutbutton);
        // The listener reads promoLayout from this fragment, so it is attached only after that
        // field has been assigned.
        closeView.setOnClickListener(new PromoCloseListener(this));

        return view;
    }
}
