// Stand-in for ButterKnife's internal ViewBinder: implemented by each "$$ViewBinder" class.
package butterknife.internal;

import butterknife.Unbinder;

public interface ViewBinder<T> {
    Unbinder bind(Finder finder, T target, Object source);
}
