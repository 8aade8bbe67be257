package i.corp.vtcpanel.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.interfaces.OnImageClickListener;
import i.corp.vtcpanel.app.interfaces.OnItemClickListener;
import i.corp.vtcpanel.app.interfaces.OnLikeButtonClickListener;
import i.corp.vtcpanel.app.models.Post;
import i.corp.vtcpanel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

// NewsAdapter — адаптер, отвечающий за отображение списка новостей (постов) в RecyclerView.
// Поддерживает два типа элементов: обычная новость (ItemViewHolder) и индикатор загрузки (LoadingViewHolder).
public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Константа для идентификации типа ViewHolder
    private final int VIEW_TYPE_ITEM = 0;     // обычный пост

    // Основной список новостей, отображаемый в адаптере
    private final List<Post> listNews;

    // Кэш-список, в который addItems добавляет элементы
    private final List<Post> cashList = new ArrayList<>();

    // Колбэк на клик по элементу (например, клик по аватару автора)
    private OnItemClickListener itemClickListener;

    // Колбэк на клик по изображению новости
    private OnImageClickListener imageClickListener;

    // Колбэк на клик по кнопке лайка
    private OnLikeButtonClickListener likeButtonClickListener;


    // Конструктор адаптера, принимает список новостей
    public NewsAdapter(List<Post> listNews) {
        // The list is kept by reference, not copied. Changes the caller makes to it show on screen
        // only after a notify call on this adapter.
        this.listNews = listNews;//Изначальный список новостей
    }

    // Методы установки слушателей кликов
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setOnLikeButtonClickListener(OnLikeButtonClickListener likeButtonClickListener) {
        this.likeButtonClickListener = likeButtonClickListener;
    }


    // Создание нужного ViewHolder в зависимости от типа элемента
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType other than VIEW_TYPE_ITEM gets the loading layout, so the 1 that
        // getItemViewType returns for a null entry lands here.
        if (viewType == VIEW_TYPE_ITEM) {
            // Если это обычный элемент — инфлейтим layout_blog.xml
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_blog, parent, false);
            return new ItemViewHolder(view);
        } else {
            // Если это элемент загрузки — инфлейтим item_loading.xml
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }


    // Привязка данных к холдеру
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding dispatches on the holder class, not on viewType, so it relies on
        // onCreateViewHolder pairing each type with its holder.
        if (holder instanceof ItemViewHolder) {
            // Если элемент — обычный пост, заполняем его данными
            populateItemRows((ItemViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {
            // Если это индикатор загрузки
            showLoadingView();
        }
    }

    // Возвращает количество элементов в списке (включая элемент загрузки, если он есть)
    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows.
        return listNews == null ? 0 : listNews.size();
    }


    // Определяет тип элемента по позиции: обычный, либо "загрузка" (1)
    @Override
    public int getItemViewType(int position) {
        // A null entry in the list marks the loading row, and every non-null Post is a regular
        // item. Every index below getItemCount must be readable from the list.
        return listNews.get(position) == null ? 1 : VIEW_TYPE_ITEM;
    }


    // ViewHolder для отображения основного элемента новости
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        // Элементы интерфейса новости
        private final TextView authorName;     // Имя автора
        private final TextView newsText;       // Текст новости
        private final TextView likeCount;      // Счётчик лайков
        private final ImageView authorImg;     // Аватар автора
        private final ImageView newsImg;       // Изображение новости
        private final ImageView likeButton;    // Кнопка "лайк"
        // The layout's heights, restored when a reused holder gets a post with the image again.
        private final int authorImgHeight;
        private final int newsImgHeight;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            // Инициализация UI-компонентов
            authorName = itemView.findViewById(R.id.author_name);
            newsText = itemView.findViewById(R.id.news_desc);
            likeCount = itemView.findViewById(R.id.like_count);
            authorImg = itemView.findViewById(R.id.author_image);
            newsImg = itemView.findViewById(R.id.news_image);
            likeButton = itemView.findViewById(R.id.like_btn);
            authorImgHeight = authorImg.getLayoutParams().height;
            newsImgHeight = newsImg.getLayoutParams().height;

            // Обработчик клика по аватару автора
            authorImg.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // The position is read at click time rather than captured at bind, so the
                    // handler follows the row after inserts or removals. NO_POSITION means the
                    // holder is no longer tied to an adapter item, and the click is dropped.
                    int position = getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(position, v);
                    }
                }
            });

            // Обработчик клика по изображению новости
            newsImg.setOnClickListener(v -> {
                if (imageClickListener != null) {
                    int position = getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        imageClickListener.onImageClick(position, v);
                    }
                }
            });


            // Обработчик клика по лайк-кнопке
            likeButton.setOnClickListener(v -> {
                // Without a like listener nothing changes: the count, the icon and the Post all
                // stay as they are.
                if (likeButtonClickListener != null) {
                    int position = getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // The Post and the visible row are updated before the listener runs, so
                        // the listener sees the new state. Example: like 5 and liked becomes 4 and
                        // not liked; like 5 and not liked becomes 6 and liked.
                        int like = listNews.get(position).getLike();
                        if (listNews.get(position).isLiked()) {
                            // Пользователь уже лайкнул — снимаем лайк
                            likeButton.setBackgroundResource(R.drawable.ic_unliked);
                            likeCount.setText(String.valueOf(like - 1));
                            listNews.get(position).setLike(like - 1);
                            listNews.get(position).setLiked(false);
                        } else {
                            // Новый лайк
                            likeButton.setBackgroundResource(R.drawable.ic_liked_24);
                            likeCount.setText(String.valueOf(like + 1));
                            listNews.get(position).setLike(like + 1);
                            listNews.get(position).setLiked(true);
                        }
                        // The listener gets only the position and the clicked view. The updated
                        // Post is the one at that position in listNews.
                        likeButtonClickListener.onLikeButtonClick(position, v);
                    }
                }
            });

        }
    }


    // ViewHolder, отображающий анимацию загрузки (прогресс-бар)
    private static class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }


    // Назначение отображаемых данных (текста, картинок, лайков, статуса лайка)
    private void populateItemRows(ItemViewHolder viewHolder, int position) {
        // The icon is set on both branches because holders are reused, and one branch alone would
        // leave the previous row's icon.
        Post item = listNews.get(position);

        viewHolder.authorName.setText(item.getNameAuthor());  // Имя автора
        viewHolder.newsText.setText(item.getTextNews());      // Текст новости
        viewHolder.likeCount.setText(String.valueOf(item.getLike())); // Количество лайков


        // Изображение лайка
        if (item.isLiked()) {
            viewHolder.likeButton.setBackgroundResource(R.drawable.ic_liked_24);
        } else {
            viewHolder.likeButton.setBackgroundResource(R.drawable.ic_unliked);
        }

        // Обработка аватара автора
        if (item.getImgAuthor().isEmpty()) {
            // An empty avatar link collapses the avatar by setting its layout height to 0 instead
            // of starting a load.
            setHeight(viewHolder.authorImg, 0);
        } else {
            setHeight(viewHolder.authorImg, viewHolder.authorImgHeight);
            Picasso.get().load(item.getImgAuthor()).into(viewHolder.authorImg);
        }


        // Обработка изображения новости
        if (item.getImgNews().isEmpty()) {
            setHeight(viewHolder.newsImg, 0);
        } else {
            setHeight(viewHolder.newsImg, viewHolder.newsImgHeight);
            // Only the news image link goes through Utils.checkHttps; the avatar link is loaded as
            // it comes.
            String imageUrl = Utils.checkHttps(item.getImgNews());
            Picasso.get().load(imageUrl).into(viewHolder.newsImg);
        }
    }

    // setLayoutParams asks for a new layout, so a reused row is measured with the new height.
    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    // Метод для добавления новых элементов в кэш
    public void addItems(List<Post> cashList) {
        // Items go only into cashList. listNews and the displayed rows are untouched, and no
        // notify call is made.
        this.cashList.addAll(cashList);
    }

    // Пустая заглушка: для индикатора загрузки ничего не настраивается
    private void showLoadingView() {
    }

}
