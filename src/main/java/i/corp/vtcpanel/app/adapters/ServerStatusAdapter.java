package i.corp.vtcpanel.app.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import i.corp.vtcpanel.R;
import i.corp.vtcpanel.app.models.ServerStatusResponse;

import java.util.List;

// Адаптер для отображения списка состояний серверов в RecyclerView
public class ServerStatusAdapter extends RecyclerView.Adapter<ServerStatusAdapter.ViewHolder> {

    private final List<ServerStatusResponse.ServerStatus> serverStatusList; // Список серверов

    // Конструктор, принимающий список серверов
    public ServerStatusAdapter(List<ServerStatusResponse.ServerStatus> serverStatusList) {
        // The list is kept by reference, and each entry must be non-null because onBindViewHolder
        // calls its getters directly.
        this.serverStatusList = serverStatusList;
    }

    // Создание ViewHolder для элемента списка
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_server, parent, false); // Загружаем layout элемента
        return new ViewHolder(view);
    }

    /*
    Привязка данных к видимым элементам
    Этот метод вызывается для каждого элемента списка (например, сервера), и отвечает за:

    Установку текста в элементы (имя ...).

    Проверку доступности сервера (онлайн/оффлайн).

    Настройку цвета и иконки в зависимости от опций сервера.

    Установку количества игроков в ProgressBar.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Получаем текущий сервер по позиции
        ServerStatusResponse.ServerStatus serverStatus = serverStatusList.get(position);


        // Устанавливаем имя и короткое имя сервера
        holder.name.setText(serverStatus.getName());
        holder.shortName.setText(serverStatus.getShortname());


        // Заполняем информацию об игроках (сейчас и всего)
        holder.currentPlayers.setText(String.valueOf(serverStatus.getPlayers()));
        // The max player count is also the ProgressBar maximum at the end of the bind. The max is
        // set before the progress because ProgressBar clamps progress to its current max. With a
        // previous max of 50 and 80 players, setting progress first would keep 50 even after the
        // max rose to 100.
        holder.maxPlayers.setText(String.valueOf(serverStatus.getMaxplayers()));


        // Определяем, работает ли сервер, и подставляем соответствующий текст и цвет
        if (serverStatus.isOnline()) {
            // The online color comes from a resource through the view's context; offline uses a
            // fixed Color.RED.
            holder.serverStatus.setTextColor(ContextCompat.getColor(holder.serverStatus.getContext(), R.color.server_green));
            holder.serverStatus.setText(R.string.online);
        } else {
            holder.serverStatus.setTextColor(Color.RED);
            holder.serverStatus.setText(R.string.offline);
        }


        // Проверяем ограничение скорости: если != 1, то скрываем иконку ограничения скорости
        if (serverStatus.getSpeedlimiter() != 1) {
            // The icon shows only when the value is exactly 1, so 0 or 2 both hide it. INVISIBLE
            // keeps its space, so the row layout does not shift between servers.
            holder.speedServer.setVisibility(View.INVISIBLE);
        } else {
            holder.speedServer.setVisibility(View.VISIBLE);
        }


        // Настраиваем отображение опции "Машины для игроков"
        if (serverStatus.isCarsforplayers()) {
            // Each option sets both text and color on both branches. Recycled holders would
            // otherwise carry the previous server's "+" or "-" and its color.
            holder.carForPlayerStatus.setText("+");
            holder.carForPlayerStatus.setTextColor(ContextCompat.getColor(holder.carForPlayerStatus.getContext(), R.color.server_green));
        } else {
            holder.carForPlayerStatus.setText("-");
            holder.carForPlayerStatus.setTextColor(Color.RED);
        }

        // Аналогично настраиваем опцию "Полицейские машины для игроков"
        if (serverStatus.isPolicecarsforplayers()) {
            holder.policeCarForPlayerStatus.setText("+");
            holder.policeCarForPlayerStatus.setTextColor(ContextCompat.getColor(holder.policeCarForPlayerStatus.getContext(), R.color.server_green));
        } else {
            holder.policeCarForPlayerStatus.setText("-");
            holder.policeCarForPlayerStatus.setTextColor(Color.RED);
        }


        // Отображение статуса AFK-системы
        if (serverStatus.isAfkenabled()) {
            holder.afkSystemStatus.setText("+");
            holder.afkSystemStatus.setTextColor(ContextCompat.getColor(holder.afkSystemStatus.getContext(), R.color.server_green));
        } else {
            holder.afkSystemStatus.setText("-");
            holder.afkSystemStatus.setTextColor(Color.RED);
        }


        // Состояние коллизий между игроками
        if (serverStatus.isCollisions()) {
            holder.collision.setText("+");
            holder.collision.setTextColor(ContextCompat.getColor(holder.collision.getContext(), R.color.server_green));
        } else {
            holder.collision.setText("-");
            holder.collision.setTextColor(Color.RED);
        }

        // Устанавливаем максимальное значение ProgressBar (макс игроков)
        holder.progressBar.setMax(serverStatus.getMaxplayers());

        // Устанавливаем текущее значение — сколько игроков онлайн
        holder.progressBar.setProgress(serverStatus.getPlayers());

    }

    @Override
    public int getItemCount() {
        return serverStatusList.size(); // Возвращаем размер списка
    }

    // Вложенный ViewHolder — хранит ссылки на все элементы внутри одной ячейки списка
    public static class ViewHolder extends RecyclerView.ViewHolder {

        // Элементы одной ячейки списка серверов
        private final TextView name;
        private final TextView shortName;
        private final TextView currentPlayers;
        private final TextView maxPlayers;
        private final TextView serverStatus;
        private final TextView carForPlayerStatus;
        private final TextView policeCarForPlayerStatus;
        private final TextView afkSystemStatus;
        private final TextView collision;
        private final ImageView serverImage;
        private final ImageView speedServer;
        private final ProgressBar progressBar;


        /**
         * Views are looked up once per holder. An ID missing from layout_server leaves the field
         * null, and binding then throws NullPointerException.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Находим по ID все элементы из XML-файла layout_server.xml
            name = itemView.findViewById(R.id.tv_server_name);
            shortName = itemView.findViewById(R.id.tv_server_short_name);
            currentPlayers = itemView.findViewById(R.id.tv_current_server_players);
            maxPlayers = itemView.findViewById(R.id.tv_max_server_players);
            serverStatus = itemView.findViewById(R.id.is_server_online);
            carForPlayerStatus = itemView.findViewById(R.id.is_car_for_player_enabled);
            policeCarForPlayerStatus = itemView.findViewById(R.id.is_police_car_user_enabled);
            afkSystemStatus = itemView.findViewById(R.id.is_afk_system_enabled);
            collision = itemView.findViewById(R.id.is_player_colision_enabled);
            serverImage = itemView.findViewById(R.id.img_server_image);
            speedServer = itemView.findViewById(R.id.img_server_speed);
            progressBar = itemView.findViewById(R.id.pg_server_players);
        }
    }
}
