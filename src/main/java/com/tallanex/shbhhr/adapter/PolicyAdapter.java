/*
 * Renders each policy entry as a RecyclerView row whose name is wrapped in 《》 brackets, and passes
 * taps on that name to a listener set after construction. onCreateViewHolder inflates a row, and
 * the holder finds its TextView once. onBindViewHolder sets the text and attaches a fresh click
 * listener that captures the bound position. That listener hands the position and the tapped view
 * to onPolicyClick.
 */
package com.tallanex.shbhhr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.jsondto.AuthenticationPolicyDTO;

import java.util.List;

/**
 * Policy names under the authentication form, shown as 《name》. A tap on a name goes to the
 * listener, which opens the policy page.
 */
public class PolicyAdapter extends RecyclerView.Adapter<PolicyAdapter.PolicyViewHolder> {

    private Context context;
    private List<AuthenticationPolicyDTO.PolocylistBean> list;
    private OnPolicyClick onPolicyClick;

    public PolicyAdapter(Context context, List<AuthenticationPolicyDTO.PolocylistBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public PolicyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: RecyclerView adds the row itself, and the parent only supplies
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_policy_name_item, parent, false);
        return new PolicyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PolicyViewHolder holder, final int position) {
        // Example: a policy named 隐私政策 shows as 《隐私政策》; a null name shows as 《null》 through string
        // concatenation.
        holder.policy_name.setText("《" + list.get(position).getPolicyName() + "》");
        // The listener sits on the name TextView rather than the whole row, so only taps on the
        // text reach onPolicyClick.
        holder.policy_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are ignored.
                if (onPolicyClick != null) {
                    onPolicyClick.onPolicyClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class PolicyViewHolder extends RecyclerView.ViewHolder {
        TextView policy_name;

        PolicyViewHolder(View itemView) {
            super(itemView);
            policy_name = itemView.findViewById(R.id.policy_name);
        }
    }

    /**
     * May be called after the list is shown, because the click handler reads the field at tap time
     * rather than at bind time.
     */
    public void setOnPolicyClick(OnPolicyClick onPolicyClick) {
        this.onPolicyClick = onPolicyClick;
    }

    public interface OnPolicyClick {
        void onPolicyClick(View v, int position);
    }
}
