/*
 * Shows news items from a StockNewsResponse in a RecyclerView. Each row is inflated from
 * single_news and gets the item's title, creation date and an HTML-rendered description. Tapping a
 * row opens StockNewsDetailActivity with that item's link. The adapter holds the response and a
 * Context, and its inner view holder reaches both through the adapter's getters. Every lookup
 * reads getNews() from the response again, so a null response or list gives zero rows, and a null
 * item gives null texts.
 */
package com.belsaza.nepsetrainer.news;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsaza.nepsetrainer.R;
import com.belsaza.nepsetrainer.entity.live.stock.StockNews;
import com.belsaza.nepsetrainer.entity.live.stock.StockNewsResponse;
import com.belsaza.nepsetrainer.modules.stocks.detail.fragment.StockNewsDetailActivity;

import java.util.List;

public final class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {
    private final Context context;
    /**
     * Stored by reference. getItemCount, every bind and every click read the news list from it
     * again, so the row count follows whatever list the response returns at that moment.
     */
    private final StockNewsResponse newsResponse;

    public NewsAdapter(StockNewsResponse newsResponse, Context context) {
        super();
        this.newsResponse = newsResponse;
        this.context = context;
    }

    @Override
    public NewsAdapter.NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row layout's params apply, with attachToRoot false because
        // RecyclerView attaches the row itself.
        View view =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.single_news, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsAdapter.NewsViewHolder holder, int position) {
        // Each field is looked up on its own. A null response, list or item sets null text, which
        // also clears what a recycled row showed before.
        StockNewsResponse response = this.newsResponse;
        String description = null;
        List<StockNews> newsList =
            response != null ? response.getNews() : null;
        TextView titleView = holder.getTitleView();
        if (titleView != null) {
            StockNews news;
            String title = newsList != null && (news = newsList.get(position)) != null ?
                news.getTitle() :
                null;
            titleView.setText(title);
        }

        TextView dateView = holder.getDateView();
        if (dateView != null) {
            StockNews news;
            String created = newsList != null && (news = newsList.get(position)) != null ?
                news.getCreated() :
                null;
            dateView.setText(created);
        }

        TextView descView = holder.getDescView();
        Spanned spanned;
        // API 24 and later use the two-argument fromHtml in legacy mode, and older releases use
        // the one-argument form. Both branches return early when the layout has no description
        // view, and a null description renders an empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (descView == null) {
                return;
            }

            if (newsList != null) {
                StockNews news = newsList.get(position);
                if (news != null) {
                    description = news.getDescription();
                }
            }
            spanned = Html.fromHtml(description != null ? description : "", Html.FROM_HTML_MODE_LEGACY);
        } else {
            if (descView == null) {
                return;
            }

            if (newsList != null) {
                StockNews news = newsList.get(position);
                if (news != null) {
                    description = news.getDescription();
                }
            }
            spanned = Html.fromHtml(description != null ? description : "");
        }
        descView.setText(spanned);
    }

    @Override
    public int getItemCount() {
        // A null response or a null news list counts as zero rows.
        StockNewsResponse response = this.newsResponse;
        List<StockNews> list = response != null ? response.getNews() : null;
        return list != null ? list.size() : 0;
    }

    public final StockNewsResponse getNewsList() {
        return this.newsResponse;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Inner rather than static, so onClick can reach the adapter's context and response. The
     * holder registers itself as the whole row's click listener.
     */
    public final class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView titleView;
        private final TextView descView;
        private final TextView dateView;
        private final ImageView imageView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            this.descView = (TextView) itemView.findViewById(R.id.tvDesc);
            this.dateView = (TextView) itemView.findViewById(R.id.tvDate);
            this.imageView = (ImageView) itemView.findViewById(R.id.imageView);
            itemView.setOnClickListener(this);
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final TextView getDescView() {
            return this.descView;
        }

        public final TextView getDateView() {
            return this.dateView;
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time, not bind time, so it reflects moves since the row
            // was bound. It is also written to the debug log.
            int position = this.getAdapterPosition();
            Log.d("NEWSADAPTER", String.valueOf(position));
            StockNewsDetailActivity.Companion companion = StockNewsDetailActivity.Companion;
            Context context = NewsAdapter.this.getContext();
            StockNewsResponse response = NewsAdapter.this.getNewsList();
            List<StockNews> newsList;
            String url;
            if (response != null) {
                newsList = response.getNews();
            } else {
                newsList = null;
            }

            StockNews news;
            if (newsList != null) {
                news = newsList.get(position);
            } else {
                news = null;
            }

            if (news != null) {
                url = news.getLink();
            } else {
                url = null;
            }

            // When the response, list or item is null, start receives a null link.
            companion.start(context, url);
        }
    }
}
