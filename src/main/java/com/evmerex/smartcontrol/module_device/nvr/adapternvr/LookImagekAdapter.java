/*
 * Backs the snapshot grid. Each cell loads one file from the SweepRobot/NVRImage folder on
 * external storage into its layout through BitmapUtils, and shows a checkbox whose state is read
 * from and written to ImageFragment.mSelectMap by position. ImageFragment turns the checkboxes on
 * or off with displaycheck and then calls notifyDataSetChanged. Each user check change also calls
 * ImageFragment.changelvsum, so the fragment's selection count follows the boxes.
 */
package com.evmerex.smartcontrol.module_device.nvr.adapternvr;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.module_device.nvr.frgmentnvr.ImageFragment;
import com.lidroid.xutils.BitmapUtils;

import java.io.File;
import java.util.List;

public class LookImagekAdapter extends BaseAdapter {

    private Context context;
    private BitmapUtils bitmapUtils;
    /**
     * Whether checkboxes are shown; it is only read in getView, so a change appears after the grid
     * rebinds its cells.
     */
    private Boolean isdischeck=false;
    /**
     * Bare file names, not paths; getView adds the folder in front. The list is held by reference
     * and is the one ImageFragment fills, newest first.
     */
    private List<String> filenames;


    public LookImagekAdapter( List<String> filenames, Context context) {
        this.filenames=filenames;
        this.context=context;
        bitmapUtils=new BitmapUtils(context);
    }

    @Override
    public int getCount() {
            // One cell per file name, so an empty folder gives an empty grid.
            return filenames.size();

    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
    public void displaycheck(Boolean b){
        isdischeck=b;
    }
    @Override
    public View getView(final int position, View conterview, ViewGroup viewGroup) {
        ViewHolder viewholder;
        // A recycled cell keeps its ViewHolder in the tag, so the findViewById lookups run only
        // when a cell is first inflated.
        if(conterview==null){
            viewholder=new ViewHolder();
            conterview= LayoutInflater.from(context).inflate(R.layout.adapter_nvr_lookimage,null);
            viewholder.check= (CheckBox) conterview.findViewById(R.id.livecheckBox);
            viewholder.rl= (RelativeLayout) conterview.findViewById(R.id.nvr_look_item_rl);
            conterview.setTag(viewholder);
        }else{
            viewholder= (ViewHolder) conterview.getTag();
        }
        // For a name "a.jpg" the loaded path is <external storage root>/SweepRobot/NVRImage/a.jpg.
        bitmapUtils.display(viewholder.rl,getInnerSDCardPath()+ File.separator+ "SweepRobot" +File.separator+ "NVRImage"+File.separator+filenames.get(position));
        // drop the recycled view's listener so setChecked does not update the previous position
        viewholder.check.setOnCheckedChangeListener(null);
        // A null entry means the position was never touched and counts as unchecked.
        if(ImageFragment.mSelectMap.get(position)!=null && ImageFragment.mSelectMap.get(position)==true){
            viewholder.check.setChecked(true);
        }else{
            viewholder.check.setChecked(false);
        }
        if(isdischeck){
            viewholder.check.setVisibility(View.VISIBLE);
        }else{
            viewholder.check.setVisibility(View.GONE);
        }
        // The new listener captures this call's position, which is why the parameter is final.
        viewholder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The key is the grid position, which is also the index into filenames that
                // ImageFragment uses when deleting.
                ImageFragment.mSelectMap.put(position,b);
                ImageFragment.changelvsum(b);

            }
        });
        return conterview;
    }

    public class  ViewHolder{
        public RelativeLayout rl;
        public CheckBox check;
    }
    public String getInnerSDCardPath()
    {
        // Root of the shared external storage, as a path string.
        return Environment.getExternalStorageDirectory().getPath();
    }
}
