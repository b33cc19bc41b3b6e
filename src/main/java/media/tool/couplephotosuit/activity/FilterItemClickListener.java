/*
 * Reacts to a tap in the filter list. It shows a card view, marks the tapped item in the adapter,
 * records the index and picks a filter from FilterFactory, all as fields on the activity. A
 * runnable posted three seconds later reads showOriginal and filter. It shows the source bitmap
 * for index 0, or runs the filter on a fresh ARGB_8888 copy of it, and then hides the card. The
 * click must therefore set those fields before the delay ends, and the delayed runnable sees
 * whatever they hold when it runs.
 */
package media.tool.couplephotosuit.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import filters.FilterFactory;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final EditActivity activity;

    FilterItemClickListener(EditActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The card stays visible through the 3000 ms delay, until the runnable hides it.
        this.activity.cardView.setVisibility(View.VISIBLE);
        // The adapter gets the new position and is redrawn, so the tapped item shows as selected.
        this.activity.frameAdapter.setSelectedPosition(position);
        this.activity.frameAdapter.notifyDataSetChanged();
        this.activity.selectedIndex = position;
        // Position 0 means no filter: showOriginal makes the runnable show the source bitmap.
        switch (this.activity.selectedIndex) {
            // Case 0 leaves filter as it was: the runnable checks showOriginal first and skips the
            // filter when that flag is set.
            case 0:
                this.activity.showOriginal = true;
                // The log uses an empty tag and prints the index, for example "onItemClick: 0".
                Log.i("", "onItemClick: " + this.activity.selectedIndex);
                break;
            // Cases 1 to 16 each replace filter with a new instance built from the application
            // context. They do not clear showOriginal, so after a quick tap on 0 and then 3, the
            // first runnable shows the original and clears the flag, and the second applies filter
            // 3. An index above 16 matches no case and keeps the last filter.
            case 1:
                this.activity.filter = FilterFactory.createFirstFilter(this.activity.getApplicationContext());
                Log.i("", "onItemClick: " + this.activity.selectedIndex);
                break;
            case 2:
                this.activity.filter = FilterFactory.createSecondFilter(this.activity.getApplicationContext());
                Log.i("", "onItemClick: " + this.activity.selectedIndex);
                break;
            case 3:
                this.activity.filter = FilterFactory.createThirdFilter(this.activity.getApplicationContext());
                Log.i("", "onItemClick: " + this.activity.selectedIndex);
                break;
            case 4:
                this.activity.filter = FilterFactory.createFourthFilter(this.activity.getApplicationContext());
                Log.i("", "onItemClick: " + this.activity.selectedIndex);
                break;
            case 5:
                this.activity.filter = FilterFactory.createFifthFilter(this.activity.getApplicationContext());
                Log.i("", "onItemClick: " + this.activity.selectedIndex);
                break;
            case 6:
                this.activity.filter = FilterFactory.createSixthFilter(this.activity.getApplicationContext());
                Log.i("", "onItemClick: " + this.activity.selectedIndex);
                break;
            case 7:
                this.activity.filter = FilterFactory.createSeventhFilter(this.activity.getApplicationContext());
                Log.i("", "onItemClick: " + this.activity.selectedIndex);
                break;
            case 8:
                this.activity.filter = FilterFactory.createEighthFilter(this.activity.getApplicationContext());
                Log.i("", "onItemClick: " + this.activity.selectedIndex);
                break;
            case 9:
                this.activity.filter = FilterFactory.createNinthFilter(this.activity.getApplicationContext());
                Log.i("", "onItemClick: " + this.activity.selectedIndex);
                break;
            case 10:
                this.activity.filter = FilterFactory.createTenthFilter(this.activity.getApplicationContext());
                Log.i("", "onItemClick: " + this.activity.selectedIndex);
                break;
            case 11:
                this.activity.filter = FilterFactory.createEleventhFilter(this.activity.getApplicationContext());
                Log.i("", "onItemClick: " + this.activity.selectedIndex);
                break;
            case 12:
                this.activity.filter = FilterFactory.createTwelfthFilter(this.activity.getApplicationContext());
                Log.i("", "onItemClick: " + this.activity.selectedIndex);
                break;
            case 13:
                this.activity.filter = FilterFactory.createThirteenthFilter(this.activity.getApplicationContext());
                Log.i("", "onItemClick: " + this.activity.selectedIndex);
                break;
            case 14:
                this.activity.filter = FilterFactory.createFourteenthFilter(this.activity.getApplicationContext());
                Log.i("", "onItemClick: " + this.activity.selectedIndex);
                break;
            case 15:
                this.activity.filter = FilterFactory.createFifteenthFilter(this.activity.getApplicationContext());
                Log.i("", "onItemClick: " + this.activity.selectedIndex);
                break;
            case 16:
                this.activity.filter = FilterFactory.createSixteenthFilter(this.activity.getApplicationContext());
                Log.i("", "onItemClick: " + this.activity.selectedIndex);
                break;
        }
        // Handler() binds to this thread's looper, the UI thread for an item click, so the
        // runnable can touch views. After 3000 ms it reads filter and showOriginal as they are at
        // that time. Quick repeated taps queue several runnables, and each applies the latest
        // selection.
        new Handler().postDelayed(new ApplyFilterRunnable(this), 3000);
    }
}
