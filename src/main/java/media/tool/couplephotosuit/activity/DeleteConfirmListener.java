/*
 * Confirms deleting one saved creation: it removes the image file at the stored position, drops
 * that entry from the shared path list, refreshes the list adapter and shows the empty layout once
 * no entries are left.
 */
package media.tool.couplephotosuit.activity;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener
{
    final MyCreationActivity activity;
    final int position;


    public void onClick(DialogInterface dialogInterface, int i)
    {
        Log.e("qqqq", "sd:" + MyCreationActivity.imagePaths.get(position));
        File file = new File(MyCreationActivity.imagePaths.get(position));
        if(file.exists())
            file.delete();
        // The entry is removed even when the file was already gone, so the list stays in step with
        // the disk.
        MyCreationActivity.imagePaths.remove(position);
        activity.adapter.notifyDataSetChanged();
        if(MyCreationActivity.imagePaths.size() == 0)
            activity.emptyLayout.setVisibility(View.VISIBLE);
    }

    DeleteConfirmListener(MyCreationActivity myCreationActivity, int i)
    {
        activity = myCreationActivity;
        position = i;

    }
}
