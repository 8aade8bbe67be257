/*
 * Binds money-rating entries to rows of the shared mini user-profile layout in a RecyclerView.
 * Each row's ViewHolder looks up its views once. onBindViewHolder then fills those views with the
 * entry at that row's position. The adapter keeps the caller's list reference rather than a copy,
 * so the owner has to call a notify method after changing that list.
 */
package i.corp.vtcpanel.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.models.RatingMoney;
import i.corp.vtcpanel.utils.Utils;

import java.util.List;

public class StatsRatingMoneyAdapter extends RecyclerView.Adapter<StatsRatingMoneyAdapter.ViewHolder> {

    /**
     * This is the caller's list itself. getItemCount and onBindViewHolder read it live on every
     * call.
     */
    private final List<RatingMoney> listRatingMoney;

    public StatsRatingMoneyAdapter(List<RatingMoney> listRatingMoney) {
        this.listRatingMoney = listRatingMoney;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so that the row root's layout params are applied.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_user_profile_mini, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RatingMoney ratingMoney = listRatingMoney.get(position);

        // Both numbers become text only so they can be prefixed with the labels below.
        String karma = String.valueOf(ratingMoney.getKarma());
        String pokazatel = String.valueOf(ratingMoney.getPokazatel());
        String userDescription;

        // getCity and getNameVtc are expected to be non-null, since isEmpty is called on them
        // directly. Year "2019" with city "Moscow" gives "2019, Moscow". With an empty city the
        // text is just "2019".
        if (ratingMoney.getCity().isEmpty()) {
            userDescription = ratingMoney.getYear();
        } else {
            userDescription = ratingMoney.getYear() + ", " + ratingMoney.getCity();
        }

        // A value of 42 and a karma of 7 display as "П:42" and "K:7".
        final String pokazatels = "П:" + pokazatel;
        final String karmas = "K:" + karma;

        // The empty check below runs on this processed value, not on the raw image field.
        String urlIMG = Utils.checkHttps(ratingMoney.getImg());

        holder.nickname.setText(ratingMoney.getSteamName());
        holder.name.setText(ratingMoney.getName());

        // An empty company name collapses the tag to zero height instead of leaving a blank line;
        // a name undoes the zero height that a reused row may still carry.
        if (ratingMoney.getNameVtc().isEmpty()) {
            // TextView.setHeight fixes both the minimum and maximum height. That is why the other
            // branch only has to lift the maximum, since a minimum of zero never hides anything.
            holder.nameCompany.setHeight(0);
        } else {
            holder.nameCompany.setMaxHeight(Integer.MAX_VALUE);
            holder.nameCompany.setText(ratingMoney.getNameVtc());
        }

        holder.userDescription.setText(userDescription);
        holder.pokazatel.setText(pokazatels);
        holder.karma.setText(karmas);
        // Picasso rejects an empty path, so no load is started when there is no image; a reused
        // row then drops the previous user's load and shows the placeholder again.
        if (!urlIMG.isEmpty()) {
            Picasso.get().load(urlIMG).into(holder.imgAuthor);
        } else {
            Utils.showPlaceholder(holder.imgAuthor, R.drawable.ic_avatar_placeholder);
        }
    }

    @Override
    public int getItemCount() {

        return listRatingMoney.size();
    }

    /**
     * Caches the row's child views so binding does no lookups. The ids must exist in
     * layout_user_profile_mini, or findViewById returns null and binding fails.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView nickname;
        private final TextView name;
        private final TextView userDescription;
        private final TextView nameCompany;
        private final TextView pokazatel;
        private final TextView karma;
        private final ImageView imgAuthor;


        public ViewHolder(View itemView) {

            super(itemView);

            nickname = itemView.findViewById(R.id.nickname);
            name = itemView.findViewById(R.id.user_name);
            userDescription = itemView.findViewById(R.id.user_description);
            nameCompany = itemView.findViewById(R.id.company_tag);

            pokazatel = itemView.findViewById(R.id.pokazatel);
            karma = itemView.findViewById(R.id.karma);

            imgAuthor = itemView.findViewById(R.id.author_image);

        }
    }

}
