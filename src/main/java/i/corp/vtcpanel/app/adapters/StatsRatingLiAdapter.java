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
import i.corp.vtcpanel.app.models.RatingLi;
import i.corp.vtcpanel.utils.Utils;

import java.util.List;

// Адаптер для отображения списка пользователей с рейтингом в формате RecyclerView
public class StatsRatingLiAdapter extends RecyclerView.Adapter<StatsRatingLiAdapter.ViewHolder> {

    // Список с данными пользователей, которые мы выводим
    private final List<RatingLi> listRatingLi;

    // Конструктор, который получает список RatingLi-обьектов
    public StatsRatingLiAdapter(List<RatingLi> listRatingLi) {
        // The list is kept by reference, and its entries must return non-null city, VTC name and
        // image values, since those results are dereferenced during bind.
        this.listRatingLi = listRatingLi;
    }


    // Создание ViewHolder-а, который будет содержать элементы одной строки списка
    @NonNull
    @Override
    public StatsRatingLiAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
// создание макета строки из XML-файла
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_user_profile_mini, parent, false);
        return new ViewHolder(view);
    }

// Привязка данных к конкретной строке списка в зависимости от её позиции
    @Override
    public void onBindViewHolder(@NonNull StatsRatingLiAdapter.ViewHolder holder, int position) {
        RatingLi rating = listRatingLi.get(position);

        String karma = String.valueOf(rating.getKarma());
        // Labels are built the same way as in the other rating adapters: karma 3 gives "K:3" and
        // pokazatel 40 gives "П:40".
        String pokazatel = String.valueOf(rating.getPokazatel());

        // Формируем описание пользователя
        String userDescription = rating.getCity().isEmpty() ? rating.getYear() : rating.getYear() + ", " + rating.getCity();
        // The description drops the comma when the city is empty, so "Y" with city "C" gives "Y,
        // C" and with "" gives "Y".
        String pokazatels = "П:" + pokazatel;
        String karmas = "K:" + karma;


        // The link is checked for emptiness after Utils.checkHttps, so the check sees the returned
        // value.
        String linkAuthorImg = Utils.checkHttps(rating.getImg());

        // Заполняем соответствующие TextView
        holder.nickname.setText(rating.getSteam_name());
        // The nickname comes from getSteam_name here, while the Km and Mass adapters read
        // getSteamName from their own models.
        holder.name.setText(rating.getName());

        // Если у пользователя нет компании — убираем элемент визуально
        if (rating.getNameVtc().isEmpty()) {
            // Height 0 collapses the company tag row; a present name sets the text and undoes
            // the zero height that a reused row may still carry.
            holder.nameCompany.setHeight(0);
        } else {
            holder.nameCompany.setMaxHeight(Integer.MAX_VALUE);
            holder.nameCompany.setText(rating.getNameVtc());
        }

        holder.userDescription.setText(userDescription);
        holder.pokazatel.setText(pokazatels);
        holder.karma.setText(karmas);

        // An empty link skips the load; a reused row drops the previous user's load and shows the
        // placeholder again.
        if (!linkAuthorImg.isEmpty()) {
            Picasso.get().load(linkAuthorImg).into(holder.imgAuthor);
        } else {
            Utils.showPlaceholder(holder.imgAuthor, R.drawable.ic_avatar_placeholder);
        }
    }

    // Возвращает количество элементов в списке
    @Override
    public int getItemCount() {
        return listRatingLi.size();
    }

    // Класс, который заранее "привязывает" к элементам разметки (id)
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView nickname;
        private final TextView name;
        private final TextView userDescription;
        private final TextView nameCompany;
        private final TextView pokazatel;
        private final TextView karma;
        private final ImageView imgAuthor;

        /**
         * The field IDs must exist in layout_user_profile_mini, or the matching field stays null
         * and binding throws NullPointerException.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            // Привязка элементов из layout с помощью findViewById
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
