/*
 * Fills rows of the shared mini user-profile layout with rating entries ordered by indicator. Its
 * binding rules match the money-rating adapter. onCreateViewHolder inflates a row and caches its
 * views in a ViewHolder. onBindViewHolder formats one entry from the list into them. The list
 * passed to the constructor is stored by reference, so additions made by its owner appear only
 * after a notify call on this adapter.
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
import i.corp.vtcpanel.app.models.RatingPokazatel;
import i.corp.vtcpanel.utils.Utils;

import java.util.List;

public class StatsRatingPokazatelAdapter extends RecyclerView.Adapter<StatsRatingPokazatelAdapter.ViewHolder> {

    /**
     * Shared with the caller, not copied. The item count and every bind read it as it currently
     * stands.
     */
    private final List<RatingPokazatel> listRatingPokazatel;

    public StatsRatingPokazatelAdapter(List<RatingPokazatel> listRatingPokazatel) {
        this.listRatingPokazatel = listRatingPokazatel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params. Attaching is left to RecyclerView, hence false.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_user_profile_mini, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RatingPokazatel ratingPokazatel = listRatingPokazatel.get(position);

        // String.valueOf turns each number into text for the labelled strings below.
        String karma = String.valueOf(ratingPokazatel.getKarma());
        String pokazatel = String.valueOf(ratingPokazatel.getPokazatel());
        String userDescription;

        // Year "2020" plus city "Kazan" reads "2020, Kazan". An empty city leaves only "2020".
        // City and company name must not be null, because isEmpty is called on them without a
        // check.
        if (ratingPokazatel.getCity().isEmpty()) {
            userDescription = ratingPokazatel.getYear();
        } else {
            userDescription = ratingPokazatel.getYear() + ", " + ratingPokazatel.getCity();
        }

        // Indicator 15 and karma 3 become "П:15" and "K:3".
        final String pokazatels = "П:" + pokazatel;
        final String karmas = "K:" + karma;

        // The empty-path test further down applies to this result rather than to getImg directly.
        String urlIMG = Utils.checkHttps(ratingPokazatel.getImg());

        holder.nickname.setText(ratingPokazatel.getSteam_name());
        holder.name.setText(ratingPokazatel.getName());

        // A missing company name shrinks the tag to zero height rather than showing an empty
        // label; a name undoes the zero height that a reused row may still carry.
        if (ratingPokazatel.getNameVtc().isEmpty()) {
            // setHeight sets the minimum and the maximum height at once. Restoring only the
            // maximum in the else branch is therefore enough to let the tag grow again.
            holder.nameCompany.setHeight(0);
        } else {
            holder.nameCompany.setMaxHeight(Integer.MAX_VALUE);
            holder.nameCompany.setText(ratingPokazatel.getNameVtc());
        }

        holder.userDescription.setText(userDescription);
        holder.pokazatel.setText(pokazatels);
        holder.karma.setText(karmas);
        // Picasso rejects an empty path, so the load is skipped when there is no image; a reused
        // row then drops the previous user's load and shows the placeholder again.
        if (!urlIMG.isEmpty()) {
            Picasso.get().load(urlIMG).into(holder.imgAuthor);
        } else {
            Utils.showPlaceholder(holder.imgAuthor, R.drawable.ic_avatar_placeholder);
        }
    }

    @Override
    public int getItemCount() {

        return listRatingPokazatel.size();
    }

    /**
     * Holds the row's views so each bind reuses them. Every id must be present in
     * layout_user_profile_mini, otherwise the lookup yields null.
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
