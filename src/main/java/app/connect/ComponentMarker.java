package app.connect;

/** Activity component type MainActivityCallback casts to before MainActivity's injection; app.di.AppComponentImpl implements it. */
public interface ComponentMarker {
}
