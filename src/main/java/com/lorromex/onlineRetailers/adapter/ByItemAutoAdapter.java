/*
 * Feeds a RecyclerView with purchase notices from SuccOrderBean entries and reports
 * Integer.MAX_VALUE items so the list can keep scrolling. Each bound row maps its position back
 * into the data by modulo, masks the user name with getPhone, then shows the item name.
 */
package com.lorromex.onlineRetailers.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.onlineRetailers.R;
import com.zsxf.framework.bean.SuccOrderBean;
import com.zsxf.framework.util.EmptyUtils;

import java.util.List;

public class ByItemAutoAdapter extends RecyclerView.Adapter<ByItemAutoAdapter.ViewHolder> {

    List<SuccOrderBean> mList;
    Context context;

    public ByItemAutoAdapter(Context context,List<SuccOrderBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_top, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // With 3 orders, position 7 shows order 7 % 3 = 1; the list must hold at least one entry,
        // since modulo by zero throws.
        SuccOrderBean bean = mList.get(position % mList.size());
        holder.tv1.setText("用户"+getPhone(bean.getUserName())+bean.getTimes()+"购买了");
        holder.tv2.setText(bean.getName());

    }


    /**
     * Keeps the first character and the last two with five asterisks between, so "13812345678"
     * becomes "1*****78"; strings under three characters come back unchanged.
     */
    private String getPhone(String phone){
        if(EmptyUtils.isNotEmpty(phone)){
            if(phone.length()>=3){
                return phone.substring(0,1)+"*****"+phone.substring(phone.length()-2);
            }
        }
        return phone;
    }

    @Override
    public int getItemCount() {
        // endless list; onBindViewHolder wraps the position around the data
        return Integer.MAX_VALUE;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView tv1,tv2;
        ViewHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
        }
    }

}
