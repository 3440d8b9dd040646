/*
 * Shows one category's frame images in a three-column grid and opens a tapped frame in the editor
 * after an interstitial ad. onViewCreated parses the category from JSON in the fragment arguments
 * and builds the adapter over the category's image list. It gives the adapter an EditListener that
 * carries the fragment and its "item" argument. A tap goes from the adapter to EditListener, which
 * asks AdManager for an ad and passes an EditImageAction to run once the ad finishes.
 */
package app.status;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FrameAdapter;
import app.models.Category;
import app.splash.AdManager;
import app.ui.RecyclerSpacingDecoration;

import com.dortanix.multimedia.videodlpro.R;
import com.google.gson.Gson;

import java.util.List;

public class CategoryFragment extends Fragment {

    /**
     * Set in onViewCreated; EditImageAction serializes it again so the editor gets the whole
     * category.
     */
    public Category category;

    @Override 
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_category, viewGroup, false);
    }

    @Override 
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = view.findViewById(R.id.rcvFrame);
        // The fragment must be created with arguments holding "itemList" as Category JSON; if
        // getArguments() returns null, this line throws.
        String categoryJson = getArguments().getString("itemList");
        Log.e("TAG", "image: " + categoryJson);
        this.category = new Gson().fromJson(categoryJson, Category.class);
        Log.e("TAG", "list: " + this.category);
        String item = getArguments().getString("item");
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.addItemDecoration(new RecyclerSpacingDecoration());
        FrameAdapter frameAdapter = new FrameAdapter(getActivity(), this.category, this.category.getImages(), new EditListener(this, item));
        recyclerView.setAdapter(frameAdapter);
    }

    // Opens the chosen frame in the editor once the interstitial ad has finished
    static final class EditListener implements FrameAdapter.FrameListener {

        final CategoryFragment categoryFragment;
        final String item;

        EditListener(CategoryFragment categoryFragment, String item) {
            this.categoryFragment = categoryFragment;
            this.item = item;
        }

        @Override 
        public final void onFrameClick(Category category, List<String> list, int position) {
            AdManager.getInstance(categoryFragment.getActivity()).showInterstitialAd(categoryFragment.getActivity(),
                    new EditImageAction(this, category, list, position));
        }
    }
}
