/*
 * Adapter that shows one veil placeholder row per VeilParams held in items. Each row inflates a
 * fixed layout whose root must be a VeilLayout, and wraps that root in a holder with a click
 * listener. Binding sizes the row from the wrap flags. When getLayout() returns -1, binding also
 * sets up the inner layout and shimmer from the entry, and it finally sets T and calls c() when T
 * is clear.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.androidveil.VeilLayout;

import java.util.ArrayList;

public final class ShimmerAdapter extends RecyclerView.Adapter {
   public final int layoutResId;
   public final boolean defaultChildVisible;
   public final boolean wrapWidth;
   public final boolean wrapHeight;
   public final ArrayList items;

   public ShimmerAdapter(int layoutResId, boolean defaultChildVisible, boolean wrapWidth, boolean wrapHeight) {
      super();
      this.layoutResId = layoutResId;
      this.defaultChildVisible = defaultChildVisible;
      this.wrapWidth = wrapWidth;
      this.wrapHeight = wrapHeight;
      this.items = new ArrayList();
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The root is not attached to parent, as RecyclerView adds the view itself, and it is cast
      // to VeilLayout, so any other root type throws.
      View root = LayoutInflater.from(parent.getContext()).inflate(2131558686, parent, false);
      if (root != null) {
         VeilLayout veilLayout = (VeilLayout) root;
         Callback2 binding = new Callback2(veilLayout, veilLayout, (byte) 12);
         VeilViewHolder holder = new VeilViewHolder(binding);
         veilLayout.setOnClickListener(new ModuleClickListener(holder, this, (byte) 9));
         return holder;
      }
      NullChecks.throwNullPointer("rootView");
      return null;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      VeilViewHolder veilHolder = (VeilViewHolder) holder;
      VeilParams params = (VeilParams) this.items.get(position);
      VeilLayout veilLayout = (VeilLayout) veilHolder.binding.content;
      // Here -2 is WRAP_CONTENT and -1 is MATCH_PARENT. For example, wrapWidth true with
      // wrapHeight false gives rows that wrap their width and match the parent's height.
      veilLayout.setLayoutParams(new ViewGroup.LayoutParams(this.wrapWidth ? -2 : -1, !this.wrapHeight ? -1 : -2));
      // The setup below runs only when getLayout() returns -1; otherwise the existing layout is
      // kept and only c() is called.
      if (veilLayout.getLayout() == -1) {
         int layout = veilLayout.R = this.layoutResId;
         boolean defaultChildVisible = this.defaultChildVisible;
         veilLayout.S = defaultChildVisible;
         if (defaultChildVisible) {
            veilLayout.b0 = true;
         }
         View child = LayoutInflater.from(veilLayout.getContext()).inflate(layout, veilLayout, false);
         veilLayout.setLayout(child);
         ShimmerConfig shimmer = params.shimmer;
         if (shimmer != null) {
            veilLayout.setShimmer(shimmer);
         } else {
            // No prepared shimmer, so one is built from the single values.
            ShimmerConfigBuilder builder = new ShimmerConfigBuilder();
            builder.setBaseColor(params.baseColor);
            builder.setBaseAlpha(params.baseAlpha);
            ((ShimmerConfig) builder.config).highlightColor = params.highlightColor;
            builder.setHighlightAlpha(params.highlightAlpha);
            builder.setDropOff(params.dropOff);
            veilLayout.setShimmer(builder.build());
         }
         veilLayout.setRadius(params.radius);
         veilLayout.setDrawable(params.drawable);
         veilLayout.setShimmerEnable(params.shimmerEnable);
         // The child stays visible if either the entry or the adapter asks for it.
         veilLayout.setDefaultChildVisible(params.defaultChildVisible || defaultChildVisible);
      } else {
         veilLayout.c();
      }

      // This check runs on every bind, recycled rows included, and later binds skip the block for
      // as long as T stays true on that VeilLayout.
      if (!veilLayout.T) {
         veilLayout.T = true;
         veilLayout.c();
         veilLayout.invalidate();
      }

   }
}
