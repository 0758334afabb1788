// Stand-in for ButterKnife: bind() finds the target's "$$ViewBinder" class (looking at the
// superclasses too), creates it and lets it assign the target's view fields.
package butterknife;

import android.app.Activity;
import android.view.View;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ButterKnife {

    /**
     * This object has no unbind method, unlike ButterKnife's Unbinder.EMPTY, whose unbind does
     * nothing.
     */
    private static final Unbinder NO_BINDER = new Unbinder() {
    };

    private ButterKnife() {
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target, Finder.ACTIVITY);
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, source, Finder.VIEW);
    }

    @SuppressWarnings("unchecked")
    private static Unbinder bind(Object target, Object source, Finder finder) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            String name = type.getName();
            if (name.startsWith("android.") || name.startsWith("java.")) {
                break;
            }
            Class<?> binderClass;
            try {
                binderClass = Class.forName(name + "$$ViewBinder", true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            ViewBinder<Object> binder;
            try {
                binder = (ViewBinder<Object>) binderClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create binder " + binderClass.getName(), e);
            }
            return binder.bind(finder, target, source);
        }
        return NO_BINDER;
    }
}
