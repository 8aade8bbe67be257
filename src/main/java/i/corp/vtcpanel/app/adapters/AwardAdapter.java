/*
 * Lists awards, each row showing a name, an optional type prefix, a date and a badge image.
 * onBindViewHolder reads the ListAward at the row's position, splits the name when it starts with
 * a set word, and loads the badge through Picasso. Rows have no click handling.
 */
package i.corp.vtcpanel.app.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.models.ListAward;
import i.corp.vtcpanel.utils.Utils;

import java.util.List;

public class AwardAdapter extends RecyclerView.Adapter<AwardAdapter.ViewHolder> {

    /**
     * Held by reference; getItemCount and binding read it directly, so changes by its owner show
     * only after the adapter is notified.
     */
    private final List<ListAward> listAwardList;

    public AwardAdapter(List<ListAward> listAwardList) {
        this.listAwardList = listAwardList;
    }

    @NonNull
    @Override
    public AwardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_award, parent, false);
        return new AwardAdapter.ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AwardAdapter.ViewHolder holder, int position) {
        ListAward listAward = listAwardList.get(position);

        String awardName = listAward.getNameAward();
        // "Участник" is eight letters, so substring(0, 8) is the prefix and substring(10) skips
        // two more characters before the rest. Such names need at least ten characters, or
        // substring throws. For example, a 12-character name puts 8 characters in the type field
        // and the last 2 in the name field.
        if(awardName.startsWith("Участник")){
            holder.textViewTypeAwards.setText(awardName.substring(0,8));
            holder.textViewAwards.setText(awardName.substring(10));
        } else {
            // Cleared so that a reused row does not keep the previous award's prefix.
            holder.textViewTypeAwards.setText("");
            holder.textViewAwards.setText(awardName);
        }

        holder.textViewAwardsDate.setText(listAward.getDateAward());

        // An empty URL after checkHttps skips loading; a reused row drops the previous award's
        // load and shows the layout's bg_image again.
        String awardBadgeUrl = Utils.checkHttps(listAward.getImageAward());
        if (!awardBadgeUrl.isEmpty())
            Picasso.get().load(awardBadgeUrl).into(holder.imageViewAwards);
        else {
            Utils.showPlaceholder(holder.imageViewAwards, R.drawable.bg_image);
        }
    }

    @Override
    public int getItemCount() {
        return listAwardList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageViewAwards;
        private final TextView textViewAwards;
        private final TextView textViewAwardsDate;
        private final TextView textViewTypeAwards;

        public ViewHolder(View view) {
            super(view);
            imageViewAwards = view.findViewById(R.id.img_award);
            textViewAwards = view.findViewById(R.id.tv_name_award);
            textViewAwardsDate = view.findViewById(R.id.tv_date);
            textViewTypeAwards = view.findViewById(R.id.tv_type_award);
        }
    }
}
