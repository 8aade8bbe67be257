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
import i.corp.vtcpanel.app.models.RatingMass;
import i.corp.vtcpanel.utils.Utils;

import java.util.List;

/*
Этот адаптер (StatsRatingMassAdapter) отвечает за отображение профиля пользователя в списке по экрану — RecyclerView
 Входные данные — список пользователей (listRatingMass, обьекты RatingMass, которые внутри хранят данные о пользователе).

 Визуализация — он загружает XML, подготовленный под каждый элемент списка, и заполняет его данными (в том числе фото, имя, показатель, карму).
 */


// Адаптер для отображения списка RatingMass (массив с пользовательскими данными)
public class StatsRatingMassAdapter extends RecyclerView.Adapter<StatsRatingMassAdapter.ViewHolder> {

    private final List<RatingMass> listRatingMass; // Список с обьектами типа RatingMass

    // Конструктор, который принимает список RatingMass-обьектов
    public StatsRatingMassAdapter(List<RatingMass> listRatingMass) {
        // The list is kept by reference. Each RatingMass must give non-null city, VTC name and
        // image values, since their results are dereferenced during bind.
        this.listRatingMass = listRatingMass;
    }

    // Этот метод создаёт разметку одной строки списка
    @NonNull
    @Override
    public StatsRatingMassAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Здесь загружается разметка layout_user_profile_mini.xml
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_user_profile_mini, parent, false);
        return new ViewHolder(view);
    }



    /*
     Метод для привязки данных к элементам разметки
     Заполняет TextView и ImageView на основе данных объекта RatingMass

     holder — это ссылка на конкретные View-элементы;

     position — номер элемента, чтобы взять нужные данные.
     */
    @Override
    public void onBindViewHolder(@NonNull StatsRatingMassAdapter.ViewHolder holder, int position) {
        // Получаем объект пользователя по индексу

        RatingMass rating = listRatingMass.get(position);


        // Строим описание пользователя из года и города
        String karma = String.valueOf(rating.getKarma());
        // Karma and pokazatel turn into text with String.valueOf and get their prefixes below.
        // Karma 0 gives "K:0" and pokazatel 15 gives "П:15".
        String pokazatel = String.valueOf(rating.getPokazatel());

        // With an empty city only the year is shown; otherwise ", " joins them, so "Y" and "C"
        // give "Y, C".
        String userDescription = rating.getCity().isEmpty() ? rating.getYear() : rating.getYear() + ", " + rating.getCity();
        String pokazatels = "П:" + pokazatel;
        String karmas = "K:" + karma;
        // This link is the result of Utils.checkHttps, and the emptiness check at the end tests
        // that result.
        String linkAuthorImg = Utils.checkHttps(rating.getImg());


        // Заполняем текстовые поля
        holder.nickname.setText(rating.getSteamName());
        // Binding order only matters for the company tag, which is collapsed or filled
        // independently of the other fields.
        holder.name.setText(rating.getName());

        // Если имя компании не указано — скрываем видимость (не удаляя полностью)
        if (rating.getNameVtc().isEmpty()) {
            // Height 0 removes the tag's space in the row while the view stays in the layout. A
            // non-empty name sets the text and undoes the zero height a reused row may carry.
            holder.nameCompany.setHeight(0);
        } else {
            holder.nameCompany.setMaxHeight(Integer.MAX_VALUE);
            holder.nameCompany.setText(rating.getNameVtc());
        }

        holder.userDescription.setText(userDescription);
        holder.pokazatel.setText(pokazatels);
        holder.karma.setText(karmas);


        // Загружаем аватар пользователя, если ссылка не пустая
        if (!linkAuthorImg.isEmpty()) {
            // Picasso starts a load only for a non-empty link; otherwise a reused row drops the
            // previous user's load and shows the placeholder again.
            Picasso.get().load(linkAuthorImg).into(holder.imgAuthor);
        } else {
            Utils.showPlaceholder(holder.imgAuthor, R.drawable.ic_avatar_placeholder);
        }
    }

    // Возвращает количество элементов в списке
    @Override
    public int getItemCount() {
        return listRatingMass.size();
    }



    // Вложенный ViewHolder — хранит ссылки на текстовые и изображающие элементы
    public static class ViewHolder extends RecyclerView.ViewHolder {// Класс ViewHolder хранит в себе ссылки на элементы интерфейса (например, TextView, ImageView), чтобы не находить их каждый раз заново.

        private final TextView nickname;
        private final TextView name;
        private final TextView userDescription;
        private final TextView nameCompany;
        private final TextView pokazatel;
        private final TextView karma;
        private final ImageView imgAuthor;

        public ViewHolder(View itemView) {
            super(itemView);

            // All lookups are against layout_user_profile_mini. Each ID must exist there, or the
            // field stays null and binding throws NullPointerException.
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
