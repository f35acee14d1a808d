/*
 * Lists requested-dish categories with a count label, a category name and a drawable chosen by
 * category id. Tapping a row opens the request-dish landing page for that category and for the hub
 * id read from Preferences. The Preferences object is built once in the constructor. As inner
 * classes, the holders read it together with the adapter's list and context when clicked.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.pojo.RequestDishesCount;
import com.dortarel.foodybuddy.utils.Navigator;

import java.util.List;

public class TopRequestedDishesAdapter extends RecyclerView.Adapter<TopRequestedDishesAdapter.ViewHolder> {

    public List<RequestDishesCount> dishDataList;
    public Context context;
    public Preferences preferences;

    public TopRequestedDishesAdapter(List<RequestDishesCount> dishDataList, Context ctx) {

        this.dishDataList = dishDataList;
        context = ctx;
        preferences = new Preferences(context);
    }

    @Override
    public int getItemCount() {
        return dishDataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {



        // Only counts above 1 get the plural label. A count of 2 gives "2 Dishes", while 1, 0 or a
        // negative count gets the singular label, e.g. "0 Dish".
        if (dishDataList.get(position).getCount()>1){
            holder.dishCountText.setText(dishDataList.get(position).getCount()+" Dishes");
        }else{
            holder.dishCountText.setText(dishDataList.get(position).getCount()+" Dish");
        }

        holder.categoryNameText.setText(dishDataList.get(position).getName());

        // Ids 1 to 6 each map to one category drawable. Any other id sets no image, so a recycled
        // row keeps the image of the item it showed before.
        switch (dishDataList.get(position).getCategoryId()){

            case 1 : holder.categoryImage.setImageResource(R.drawable.category_soup); break;
            case 2 : holder.categoryImage.setImageResource(R.drawable.category_snacks); break;
            case 3 : holder.categoryImage.setImageResource(R.drawable.category_main_course); break;
            case 4 : holder.categoryImage.setImageResource(R.drawable.category_dessert); break;
            case 5 : holder.categoryImage.setImageResource(R.drawable.category_beverages); break;
            case 6 : holder.categoryImage.setImageResource(R.drawable.category_others); break;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.top_request_category_items_layout,viewGroup,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView dishCountText;
        public TextView categoryNameText;
        public TextView requestServedText;

        public ImageView categoryImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            dishCountText = itemView.findViewById(R.id.category_dish_count);
            categoryNameText = itemView.findViewById(R.id.category_name);
            requestServedText = itemView.findViewById(R.id.request_served_count);
            categoryImage = itemView.findViewById(R.id.category_image);
            // The whole row is the click target, handled by this holder's onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The position is read at click time rather than captured at bind, so it follows the
            // row's current place in the adapter. The category id is then sent on as a string
            // along with the stored hub id.
            int position = getAdapterPosition();

            new Navigator(context).goToRequestDishLandingPage(
                    String.valueOf(dishDataList.get(position).getCategoryId()),preferences.getHubID());
        }
    }
}
