/*
 * Hosts a two-page ViewPager2 of saved status photos and videos, with tabs above it. onViewCreated
 * adds one fragment and one title per page to the adapter's two lists, sets the adapter, and then
 * attaches a TabLayoutMediator that reads each tab's text by position. Both lists must be filled
 * before setAdapter and attach, because the page count and the tab labels come from them.
 */
package app.status;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.dortanix.multimedia.videodlpro.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class DownloadTabsFragment extends Fragment {


    public TabLayout tabLayout;
    public TabsPagerAdapter pagerAdapter;



    public final class TabsPagerAdapter extends FragmentStateAdapter {
        /**
         * Parallel lists: index i of fragments and index i of titles describe the same page, so
         * they must grow together.
         */
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public TabsPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @Override
        public int getItemCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment createFragment(int position) {
            // Returns the stored instance instead of creating a new one, so each position always
            // maps to the same fragment object.
            return this.fragments.get(position);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_whatsapp_status_downloadlist, container, false);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabLayout = view.findViewById(R.id.tab_host);

        ViewPager2 viewPager2 = view.findViewById(R.id.vpSticker);

        this.pagerAdapter = new TabsPagerAdapter(getChildFragmentManager(), getLifecycle());
        pagerAdapter.fragments.add(new WhatsappPhotoFragment());
        pagerAdapter.titles.add("Photo");

        pagerAdapter.fragments.add(new WhatsappVideoFragment());
        pagerAdapter.titles.add("Video");
        // Setting the adapter before attach lets the mediator create one tab per adapter item,
        // which here is 2.
        viewPager2.setAdapter(this.pagerAdapter);
        new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {

            @Override
            public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {

                // If titles were shorter than fragments, this lookup would throw for the extra
                // positions.
                tab.setText(pagerAdapter.titles.get(position));
            }
        }).attach();
    }
}
