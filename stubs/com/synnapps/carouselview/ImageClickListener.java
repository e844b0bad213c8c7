// Stand-in for CarouselView (com.synnapps.carouselview): a tap on one page.
package com.synnapps.carouselview;

public interface ImageClickListener {
    void onClick(int position);
}
