/*
 * Shows a list of cup types as cards, each with a name and a cup picture picked by a numeric code.
 * Binding reads the CupType at the card's position in listCupType. Taps reach the listener given
 * to setOnItemClickListener, along with that position and the tapped view.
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

public class EtsStatTypeAdapter extends RecyclerView.Adapter<EtsStatTypeAdapter.ViewHolder> {

    /**
     * Held by reference; getItemCount and binding read it directly, so the owner must notify the
     * adapter after changing it.
     */
    private final List<CupType> listCupType;
    /**
     * Null until setOnItemClickListener is called; the click handler reads it at tap time, so it
     * can be set after cards exist.
     */
    private OnItemClickListener itemClickListener;

    public EtsStatTypeAdapter(List<CupType> listCupType) {
        this.listCupType = listCupType;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public EtsStatTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_stat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull EtsStatTypeAdapter.ViewHolder holder, int position) {
        // "Водители" is eight letters, so the name splits after index 8 onto two lines. Wrapping
        // is enabled only for these names, and a reused card turns it off again for the others.
        if (listCupType.get(position).getCupName().startsWith("Водители")) {
            String nameTest = listCupType.get(position).getCupName().substring(0, 8) + "\n" + listCupType.get(position).getCupName().substring(8);
            holder.nameCup.setSingleLine(false);
            holder.nameCup.setText(nameTest);
        } else {
            holder.nameCup.setSingleLine(true);
            holder.nameCup.setText(listCupType.get(position).getCupName());
        }
        // Codes 0 to 7 map to the eight cup drawables in order, so code 2 gives cup_scania and
        // code 7 gives cup_mercedes. Any other value, including 8 or a negative, falls to
        // bg_image. Each case's break sits after its braced block, so no case falls through.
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
                holder.imgCup.setImageResource(R.drawable.cup_scania);
            }
            break;
            case 3: {
                holder.imgCup.setImageResource(R.drawable.cup_volvo);
            }
            break;
            case 4: {
                holder.imgCup.setImageResource(R.drawable.cup_man);
            }
            break;
            case 5: {
                holder.imgCup.setImageResource(R.drawable.cup_daf);
            }
            break;
            case 6: {
                holder.imgCup.setImageResource(R.drawable.cup_renault);
            }
            break;
            case 7: {
                holder.imgCup.setImageResource(R.drawable.cup_mercedes);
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
     * Non-static so that the click handler can read itemClickListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameCup;
        private final ImageView imgCup;

        public ViewHolder(View view) {
            super(view);
            nameCup = view.findViewById(R.id.tv_cup_name);
            imgCup = view.findViewById(R.id.img_cup);

            // Attached once per card; the position is looked up at tap time, so a rebound card
            // reports its current item.
            view.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    int position = getAbsoluteAdapterPosition();
                    // NO_POSITION (-1) is returned while the card is being removed or laid out
                    // again, and such taps are dropped.
                    if (position != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(position, v);
                    }
                }
            });
        }
    }
}
