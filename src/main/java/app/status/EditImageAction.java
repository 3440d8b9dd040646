/*
 * Starts the frame editor for the tapped image once the interstitial ad finishes. It passes the
 * image path, its position, the category name, the whole category as JSON, an edit flag and the
 * listener's item string.
 */
package app.status;

import android.content.Intent;

import com.dortanix.multimedia.videodlpro.Activity.DpMakerEditActivity;
import com.google.gson.Gson;

import java.util.List;

import app.models.Category;
import app.splash.AdManager;

public final class EditImageAction implements AdManager.AdFinishListener {

    public final Category category;
    public final int position;
    public final List images;
    public final CategoryFragment.EditListener parent;

    @Override
    public void onFinished() {
        Intent intent = new Intent(parent.categoryFragment.getActivity(), DpMakerEditActivity.class);
        // The image path joins the category path and the list entry with "/"; for example, path
        // "frames/love" and entry "3.png" give "frames/love/3.png".
        intent.putExtra("image", category.getPath() + "/" + ((String) images.get(position)));
        intent.putExtra("position", position);
        intent.putExtra("categoryname", category.getName());
        intent.putExtra("imagelist", new Gson().toJson(parent.categoryFragment.category));
        intent.putExtra("isForEdit", true);
        intent.putExtra("item", parent.item);
        parent.categoryFragment.startActivity(intent);
    }

    public EditImageAction(CategoryFragment.EditListener listener, Category category, List images, int position) {
        this.parent = listener;
        this.category = category;
        this.images = images;
        this.position = position;
    }
}
