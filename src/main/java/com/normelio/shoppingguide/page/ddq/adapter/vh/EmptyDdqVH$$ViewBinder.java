/*
 * Fills the three view fields of an EmptyDdqVH from a source view and clears them: bind looks each
 * view up by id and casts it to its field type, and unbind sets each field back to null.
 */
package com.normelio.shoppingguide.page.ddq.adapter.vh;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1193336.R;

public class EmptyDdqVH$$ViewBinder<T extends EmptyDdqVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when an id is missing, so all
        // three ids must exist in the source layout.
        target.relative_empty_base = finder.castView(finder.findRequiredView(source, R.id.relative_empty_base, "field 'relative_empty_base'"), R.id.relative_empty_base, "field 'relative_empty_base'");
        target.img_empty_reminder = finder.castView(finder.findRequiredView(source, R.id.img_empty_reminder, "field 'img_empty_reminder'"), R.id.img_empty_reminder, "field 'img_empty_reminder'");
        target.tv_empty_reminder = finder.castView(finder.findRequiredView(source, R.id.tv_empty_reminder, "field 'tv_empty_reminder'"), R.id.tv_empty_reminder, "field 'tv_empty_reminder'");
    }

    @Override
    public void unbind(T target) {
        target.relative_empty_base = null;
        target.img_empty_reminder = null;
        target.tv_empty_reminder = null;
    }
}
