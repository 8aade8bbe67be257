package i.corp.vtcpanel.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.models.RatingKm;
import i.corp.vtcpanel.utils.Utils;

import java.util.List;

// Адаптер для отображения списка RatingKm в RecyclerView
public class StatsRatingKmAdapter extends RecyclerView.Adapter<StatsRatingKmAdapter.ViewHolder> {

    private final List<RatingKm> listRatingKm; // Список данных, который будет отображаться

    // Конструктор — принимает список пользовательских профилей (RatingKm)
    public StatsRatingKmAdapter(List<RatingKm> listRatingKm) {
        // The list is kept by reference. The city, VTC name and image getters must not return
        // null, since their results are dereferenced during bind.
        this.listRatingKm = listRatingKm;
    }

    // Создаём ViewHolder — "оболочку" для одной ячейки списка
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
// Инфлейтим (создаём) макет одной строки из layout_user_profile_mini.xml
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_user_profile_mini, parent, false);
        return new ViewHolder(view);
    }

    // Связываем данные из списка с элементами внутри ViewHolder
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Получаем объект RatingKm по позиции
        RatingKm rating = listRatingKm.get(position);

// Получаем данные
        String karma = String.valueOf(rating.getKarma());
        // Numbers become labels through String.valueOf. Karma 12 gives "K:12" and pokazatel 7
        // gives "П:7".
        String pokazatel = String.valueOf(rating.getPokazatel());
// Формируем описание пользователя (год + город)
        String userDescription = rating.getCity().isEmpty() ? rating.getYear() : rating.getYear() + ", " + rating.getCity();
        // The description is the year alone when the city is empty; otherwise it is year, comma,
        // space, city, so "Y" and "C" give "Y, C".
        String pokazatels = "П:" + pokazatel;
        String karmas = "K:" + karma;


        // The emptiness check before loading applies to the result of Utils.checkHttps, not to the
        // raw link.
        String linkAuthorImg = Utils.checkHttps(rating.getImg());

        holder.nickname.setText(rating.getSteamName());// Устанавливаем ник из Steam
        holder.name.setText(rating.getName());// Имя пользователя

        // Если ВТК не указана — убираем место под неё
        if (rating.getNameVtc().isEmpty()) {
            // Height 0 collapses the company tag instead of leaving an empty gap. A non-empty name
            // sets the text and undoes the zero height that a reused row may still carry.
            holder.nameCompany.setHeight(0);
        } else {
            holder.nameCompany.setMaxHeight(Integer.MAX_VALUE);
            holder.nameCompany.setText(rating.getNameVtc());
        }


        holder.userDescription.setText(userDescription);
        holder.pokazatel.setText(pokazatels);
        holder.karma.setText(karmas);

        // For an empty link no load is started: a reused row drops the previous user's load and
        // shows the placeholder again.
        if (!linkAuthorImg.isEmpty()) {
            Picasso.get().load(linkAuthorImg).into(holder.imgAuthor);
        } else {
            Utils.showPlaceholder(holder.imgAuthor, R.drawable.ic_avatar_placeholder);
        }
    }

    // Возвращаем количество элементов в списке
    @Override
    public int getItemCount() {
        return listRatingKm.size();
    }


    // Класс ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {// Хранит ссылки на элементы из layout_user_profile_mini.xml

        private final TextView nickname;
        private final TextView name;
        private final TextView userDescription;
        private final TextView nameCompany;
        private final TextView pokazatel;
        private final TextView karma;
        private final ImageView imgAuthor;

        /**
         * The IDs come from layout_user_profile_mini, the same layout the Li and Mass rating
         * adapters inflate.
         */
        public ViewHolder(View itemView) {
            super(itemView);

// Ищем элементы в макете по их ID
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
