/*
 * Shows convoys as cards with company name, route, time, review, comment, members, an open or
 * closed label, a company avatar and a background image. onBindViewHolder picks how the text is
 * filled by the convoy's available flag, then loads the avatar into its ImageView and the
 * background through setConvoyBackground. Both images load asynchronously with Picasso. Each
 * ViewHolder keeps the Target of its background load so that a later bind can cancel it. Taps go
 * to the listener set by setOnItemClickListener, with the card's position.
 */
package i.corp.vtcpanel.app.adapters;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.interfaces.OnItemClickListener;
import i.corp.vtcpanel.app.models.Convoy;
import i.corp.vtcpanel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ConvoysAdapter extends RecyclerView.Adapter<ConvoysAdapter.ViewHolder> {
    /**
     * Held by reference; binding and getItemCount read it directly, so the owner must notify the
     * adapter after changing it.
     */
    private final List<Convoy> convoysList;
    private final List<Convoy> cashList = new ArrayList<>();
    /**
     * Read at tap time, so it can be set after cards exist; taps are ignored while it is null.
     */
    private OnItemClickListener itemClickListener;

    public ConvoysAdapter(List<Convoy> convoysList) {
        this.convoysList = convoysList;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ConvoysAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_convoys, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Convoy convoy = convoysList.get(position);
        // Only available == 1 shows the route and time text. Any other value replaces start and
        // finish with closed_convoy and leaves the time field empty.
        if (convoysList.get(position).getAvailable() == 1) {
            holder.textViewCompanyName.setText(convoy.getNameVTC());
            holder.textViewStart.setText(convoy.getStart());
            holder.textViewFinish.setText(convoy.getFinish());
            holder.textViewTextTime.setText(convoy.getTextTime());
            holder.textViewReview.setText(convoy.getReview());
            holder.textViewComments.setText(convoy.getComment());
            holder.textViewMembers.setText(convoy.getMembers());
            // 0 gives the "Закрытый" (closed) label, and any other value gives "Открытый" (open).
            if (convoy.getOpenConvoy() == 0) {
                holder.textViewOpenConvoy.setText("Закрытый");
            } else {
                holder.textViewOpenConvoy.setText("Открытый");
            }
            // The avatar is loaded only when checkHttps gives a non-empty URL; otherwise a reused
            // card drops the previous load and shows the placeholder again.
            String convoyAvatarUrl = Utils.checkHttps(convoy.getAvatarVTC());
            // Here the background is set before the avatar, and in the other branch after it; the
            // two loads do not depend on each other.
            setConvoyBackground(convoy, holder);
            if (!convoyAvatarUrl.isEmpty())
                Picasso.get().load(convoyAvatarUrl).into(holder.imageViewAvatarVtc);
            else {
                Utils.showPlaceholder(holder.imageViewAvatarVtc, R.drawable.ic_avatar_placeholder);
            }
        } else {
            // This branch sets the same fields as the first one except start, finish and time, so
            // every view on a reused card is overwritten whichever branch runs.
            holder.textViewCompanyName.setText(convoy.getNameVTC());
            holder.textViewStart.setText(R.string.closed_convoy);
            holder.textViewFinish.setText(R.string.closed_convoy);
            holder.textViewTextTime.setText("");
            holder.textViewReview.setText(convoy.getReview());
            holder.textViewComments.setText(convoy.getComment());
            holder.textViewMembers.setText(convoy.getMembers());
            if (convoy.getOpenConvoy() == 0) {
                holder.textViewOpenConvoy.setText("Закрытый");
            } else {
                holder.textViewOpenConvoy.setText("Открытый");
            }
            String convoyAvatarUrl = Utils.checkHttps(convoy.getAvatarVTC());
            if (!convoyAvatarUrl.isEmpty())
                Picasso.get().load(convoyAvatarUrl).into(holder.imageViewAvatarVtc);
            else {
                Utils.showPlaceholder(holder.imageViewAvatarVtc, R.drawable.ic_avatar_placeholder);
            }
            setConvoyBackground(convoy, holder);
        }
    }

    @Override
    public int getItemCount() {
        return convoysList.size();
    }

    /**
     * Non-static so that the click handler can reach the adapter's itemClickListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView textViewCompanyName;
        private final TextView textViewStart;
        private final TextView textViewFinish;
        private final TextView textViewTextTime;
        private final TextView textViewReview;
        private final TextView textViewComments;
        private final TextView textViewMembers;
        private final TextView textViewOpenConvoy;
        private final ImageView imageViewAvatarVtc;
        private final LinearLayout linearLayout;
        // Picasso holds a Target only weakly; the card keeps its background's target alive.
        private Target backgroundTarget;

        public ViewHolder(View view) {
            super(view);
            textViewCompanyName = view.findViewById(R.id.nickname);
            textViewStart = view.findViewById(R.id.start);
            textViewFinish = view.findViewById(R.id.finish);
            textViewTextTime = view.findViewById(R.id.user_name);
            textViewReview = view.findViewById(R.id.review);
            textViewComments = view.findViewById(R.id.comment);
            textViewMembers = view.findViewById(R.id.members);
            textViewOpenConvoy = view.findViewById(R.id.open_convoy);
            imageViewAvatarVtc = view.findViewById(R.id.avatar_vtc);
            linearLayout = view.findViewById(R.id.convoy_linear);

            view.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // The position is looked up when tapped; NO_POSITION, returned during removal
                    // or a pending layout, drops the tap.
                    int position = getAbsoluteAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(position, v);
                    }
                }
            });
        }
    }

    /**
     * Sets the card background from the convoy's image URL. It is black when the URL is empty or
     * the download fails, and the loaded bitmap otherwise. Loading is asynchronous, so the
     * background changes after binding returns; a reused card first drops its previous load.
     */
    public void setConvoyBackground(Convoy convoy, ViewHolder holder) {
        String url = convoy.getImg();
        // Cancelling the earlier load first stops a late bitmap for the previously bound convoy
        // from replacing this convoy's background, including the black one set for an empty URL.
        if (holder.backgroundTarget != null) Picasso.get().cancelRequest(holder.backgroundTarget);
        // An empty image URL skips loading and sets black at once.
        if (convoy.getImg().isEmpty()) {
            holder.linearLayout.setBackgroundColor(Color.BLACK);
        } else {
            Picasso.get()
                    .load(url)
                    .into(holder.backgroundTarget = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            holder.linearLayout.setBackground(new BitmapDrawable(bitmap));
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            holder.linearLayout.setBackgroundColor(Color.BLACK);

                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    });
        }
    }

    /**
     * Adding new items in List
     */
    public void addItems(List<Convoy> list) {
        this.cashList.addAll(list);
    }
}
