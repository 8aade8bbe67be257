/*
 * Shows a list of cup types as cards, each with a name and a cup picture chosen by a numeric image
 * code. onCreateViewHolder inflates layout_card_stat, onBindViewHolder fills a card from the
 * CupType at its position in listCupType, and getItemCount reports the list size. Taps on a card
 * reach the listener given to setOnItemClickListener, along with the card's adapter position and
 * the tapped view.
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

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.interfaces.OnItemClickListener;
import i.corp.vtcpanel.app.models.CupType;

import java.util.List;

public class AtsStatTypeAdapter extends RecyclerView.Adapter<AtsStatTypeAdapter.ViewHolder> {

    /**
     * Held by the reference passed to the constructor, not copied, so binding and getItemCount see
     * the owner's list; the owner has to notify the adapter after changing it.
     */
    private final List<CupType> listCupType;
    /**
     * Null until setOnItemClickListener is called, and taps are ignored until then; the click
     * handler reads it at tap time, so it can be set or replaced after cards exist.
     */
    private OnItemClickListener itemClickListener;


    public AtsStatTypeAdapter(List<CupType> listCupType) {
        this.listCupType = listCupType;
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public AtsStatTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_stat, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AtsStatTypeAdapter.ViewHolder holder, int position) {

        // "Водители" is eight letters, so a name with that prefix is split after index 8. The
        // prefix goes on the first line and the rest on the second. Line wrapping is turned on
        // only for these names, and a reused card turns it off again for the others.
        if (listCupType.get(position).getCupName().startsWith("Водители")) {
            String nameTest = listCupType.get(position).getCupName().substring(0, 8) + "\n" + listCupType.get(position).getCupName().substring(8);
            holder.nameCup.setSingleLine(false);
            holder.nameCup.setText(nameTest);
        } else {
            holder.nameCup.setSingleLine(true);
            holder.nameCup.setText(listCupType.get(position).getCupName());
        }

        // The image code picks a drawable: 0 and 1 give cup_gr1 and cup_gr2, 2 to 9 give the other
        // eight cup drawables in order, and any other value, negatives included, falls to
        // bg_image. For example, code 4 sets cup_volvo_ats. Each braced block is followed by its
        // own break, so no case falls through.
        switch (listCupType.get(position).getCupImage()) {
            case 0: {
                holder.imgCup.setImageResource(R.drawable.cup_gr1);
            }
            break;
            case 1: {
                holder.imgCup.setImageResource(R.drawable.cup_gr2);
            }
            break;
            case 2: {
                holder.imgCup.setImageResource(R.drawable.cup_kenworth);
            }
            break;
            case 3: {
                holder.imgCup.setImageResource(R.drawable.cup_peterbilt);
            }
            break;
            case 4: {
                holder.imgCup.setImageResource(R.drawable.cup_volvo_ats);
            }
            break;
            case 5: {
                holder.imgCup.setImageResource(R.drawable.cup_international);
            }
            break;
            case 6: {
                holder.imgCup.setImageResource(R.drawable.cup_mack);
            }
            break;
            case 7: {
                holder.imgCup.setImageResource(R.drawable.cup_ford);
            }
            break;
            case 8: {
                holder.imgCup.setImageResource(R.drawable.cup_freightliner);
            }
            break;
            case 9: {
                holder.imgCup.setImageResource(R.drawable.cup_western);
            }
            break;
            default: {
                holder.imgCup.setImageResource(R.drawable.bg_image);
            }
        }
    }


    @Override
    public int getItemCount() {
        return listCupType.size();
    }

    /**
     * Non-static so that the click handler can read the adapter's itemClickListener field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameCup;
        private final ImageView imgCup;

        @SuppressLint("NotifyDataSetChanged")
        public ViewHolder(View view) {
            super(view);
            nameCup = view.findViewById(R.id.tv_cup_name);
            imgCup = view.findViewById(R.id.img_cup);

            // The handler is attached once per card and looks up the position only when tapped, so
            // a card rebound to another item reports that item's position.
            view.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    int position = getAbsoluteAdapterPosition();
                    // NO_POSITION (-1) is returned while the card is being removed or its position
                    // is pending; such taps are dropped instead of being passed on.
                    if (position != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(position, v);
                    }
                }
            });
        }
    }
}
