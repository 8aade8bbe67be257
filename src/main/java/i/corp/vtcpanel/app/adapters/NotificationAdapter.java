package i.corp.vtcpanel.app.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.models.Notification;
import i.corp.vtcpanel.utils.Utils;

import java.util.List;

// Адаптер для отображения списка уведомлений (notifications) в RecyclerView
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    // Список с данными, которые мы показываем
    private final List<Notification> listNotification;

    // Конструктор: в него передаётся список уведомлений
    public NotificationAdapter(List<Notification> listNotification) {
        // The list is kept by reference. Every entry's getDateTime() must be at least 13
        // characters long, because the time shown is the string from index 13 on. A shorter string
        // makes substring throw StringIndexOutOfBoundsException.
        this.listNotification = listNotification;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Надуваем (инфлейтим) layout одной строки списка уведомлений
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_notification, parent, false);
        return new ViewHolder(view);
    }

    // Этот метод связывает данные из списка listNotification с визуальными элементами внутри ViewHolder
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Получаем данные для текущей позиции списка
        Notification notification = listNotification.get(position);

        // Устанавливаем дату
        holder.textViewDate.setText(notification.getDateTime());

        // Время берётся из строки даты, начиная с 13-го символа
        holder.textViewTime.setText(notification.getDateTime().substring(13));


        // Если есть ссылка на аватар, то Picasso загружает и показывает её
        if (!notification.getAvatarAuthor().isEmpty()) {
            // For an empty avatar link no load is started; a reused row drops the previous
            // author's load and shows the placeholder again.
            Picasso.get().load(notification.getAvatarAuthor()).into(holder.imageViewNotification);
        } else {
            Utils.showPlaceholder(holder.imageViewNotification, R.drawable.ic_avatar_placeholder);
        }

        // Преобразуем HTML-текст уведомления в обычный текст
        String body = HtmlCompat.fromHtml(notification.getTextNotification(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString();

        // Получаем имя автора уведомления
        String autorName = notification.getNameAutor();

        // Logs the avatar link at info level on every bind. Below, the body has already been
        // reduced to plain text by fromHtml(...).toString(), so the WebView receives the author
        // name and that plain text, not the notification's own markup.
        Log.i("BODY", notification.getAvatarAuthor());

        // Загружаем в WebView имя автора и текст уведомления с XML-заголовком в кодировке UTF-8
        holder.webView.loadData("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" + autorName + " " + body, "text/html", "utf-8");

    }

    // Указываем количество элементов в списке
    @Override
    public int getItemCount() {
        // The row count is the list size, so every entry is bound and must meet the date-length
        // rule above.
        return listNotification.size();
    }


    // ViewHolder — это объект, в котором хранятся ссылки на элементы одной строки
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final WebView webView; // Для отображения текста уведомления (в том числе HTML)
        private final TextView textViewDate; // Дата
        private final TextView textViewTime; // Время
        private final ImageView imageViewNotification; // Аватарка отправителя

        public ViewHolder(View itemView) {
            super(itemView);

            // Находим элементы из разметки layout_notification
            webView = itemView.findViewById(R.id.webView);
            // Set once per holder, so the layout algorithm applies to every row the holder is
            // reused for.
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            textViewDate = itemView.findViewById(R.id.tvDate);
            textViewTime = itemView.findViewById(R.id.tvTime);
            imageViewNotification = itemView.findViewById(R.id.image_notification);
        }
    }
}
