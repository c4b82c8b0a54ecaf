/*
 * Persistent entity for a text note tied to an optional Exercise and to the workout it belongs to,
 * built on BaseComment's fields and its Parcel constructor. Static descriptors for WORKOUT, ID,
 * COMMENT and EXERCISE, plus the WORKOUT_ID expression, describe its columns; WORKOUT and
 * WORKOUT_ID both map the "workout" column as a foreign key to Workout.ID and name
 * Workout.COMMENTS as the other side. $TYPE collects all of them, and each instance's EntityProxy
 * serves the accessors and identity. A Comment rebuilt from a Parcel gets back only its id, text
 * and exercise, because BaseComment.writeToParcel writes just those three.
 */
package com.dortezo.candito.models;

import android.os.Parcel;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.QueryAttribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class Comment extends BaseComment implements Persistable {

  /**
   * Exposes the raw integer foreign-key column for queries; it has no property accessors, so it is
   * registered through addExpression rather than addAttribute and cannot be read from an instance.
   */
  public static final QueryExpression<Integer> WORKOUT_ID =
      new AttributeBuilder<Comment, Integer>("workout", int.class)
          .setGenerated(false)
          .setLazy(false)
          .setNullable(true)
          .setUnique(false)
          .setForeignKey(true)
          .setReferencedClass(Workout.class)
          .setReferencedAttribute(new Supplier<Attribute>() {

            // The Supplier defers the lookup of Workout.ID until the library calls get(), rather
            // than reading it while this field is being built.
            @Override
            public Attribute get() {
              return Workout.ID;
            }

          })
          .setDeleteAction(ReferentialAction.CASCADE)
          .setUpdateAction(ReferentialAction.CASCADE)
          .setCascadeAction(CascadeAction.SAVE)
          .setMappedAttribute(new Supplier<Attribute>() {

            @Override
            public Attribute get() {
              return Workout.COMMENTS;
            }

          })
          .build();

  /**
   * The field type is BaseWorkout while the referenced class is Workout, so values stored here
   * link through Workout.ID; the descriptor marks the relation many-to-one.
   */
  public static final QueryAttribute<Comment, BaseWorkout> WORKOUT =
      new AttributeBuilder<Comment, BaseWorkout>("workout", BaseWorkout.class)
          .setProperty(new Property<Comment, BaseWorkout> () {

            @Override
            public BaseWorkout get(Comment entity) {
              return entity.workout;
            }

            @Override
            public void set(Comment entity, BaseWorkout value) {
              entity.workout = value;
            }

          })
          .setPropertyName("workout")
          .setPropertyState(new Property<Comment, PropertyState>() {

            @Override
            public PropertyState get(Comment entity) {
              // Keeps the per-field state of the workout link; it is null until the proxy sets it.
              return entity.$workout_state;
            }

            @Override
            public void set(Comment entity, PropertyState value) {
              entity.$workout_state = value;
            }

          })

          .setGenerated(false)
          .setLazy(false)
          .setNullable(true)
          .setUnique(false)
          .setForeignKey(true)
          .setReferencedClass(Workout.class)
          .setReferencedAttribute(new Supplier<Attribute>() {

            @Override
            public Attribute get() {
              return Workout.ID;
            }

          })
          .setDeleteAction(ReferentialAction.CASCADE)
          .setUpdateAction(ReferentialAction.CASCADE)
          .setCascadeAction(CascadeAction.SAVE)
          .setCardinality(Cardinality.MANY_TO_ONE)
          .setMappedAttribute(new Supplier<Attribute>() {

            @Override
            public Attribute get() {
              return Workout.COMMENTS;
            }

          })
          .build();

  /**
   * Generated, non-null key column; both the boxed and the int accessors go to the same entity.id
   * field.
   */
  public static final QueryAttribute<Comment, Integer> ID =
      new AttributeBuilder<Comment, Integer>("id", int.class)
          .setProperty(new IntProperty<Comment>() {

            @Override
            public Integer get(Comment entity) {
              return entity.id;
            }

            @Override
            public void set(Comment entity, Integer value) {
              entity.id = value;
            }

            @Override
            public int getInt(Comment entity) {
              return entity.id;
            }

            @Override
            public void setInt(Comment entity, int value) {
              entity.id = value;
            }

          })
          .setPropertyName("id")
          .setPropertyState(new Property<Comment, PropertyState>() {

            @Override
            public PropertyState get(Comment entity) {
              return entity.$id_state;
            }

            @Override
            public void set(Comment entity, PropertyState value) {
              entity.$id_state = value;
            }

          })

          .setKey(true)
          .setGenerated(true)
          .setLazy(false)
          .setNullable(false)
          .setUnique(false)
          .build();

  public static final QueryAttribute<Comment, String> COMMENT =
      new AttributeBuilder<Comment, String>("comment", String.class)
          .setProperty(new Property<Comment, String> () {

            @Override
            public String get(Comment entity) {
              return entity.comment;
            }

            @Override
            public void set(Comment entity, String value) {
              entity.comment = value;
            }

          })
          .setPropertyName("comment")
          .setPropertyState(new Property<Comment, PropertyState>() {

            @Override
            public PropertyState get(Comment entity) {
              return entity.$comment_state;
            }

            @Override
            public void set(Comment entity, PropertyState value) {
              entity.$comment_state = value;
            }

          })

          .setGenerated(false)
          .setLazy(false)
          .setNullable(true)
          .setUnique(false)
          .build();

  /**
   * Nullable enum column; the descriptor itself attaches no converter.
   */
  public static final QueryAttribute<Comment, Exercise> EXERCISE =
      new AttributeBuilder<Comment, Exercise>("exercise", Exercise.class)
          .setProperty(new Property<Comment, Exercise> () {

            @Override
            public Exercise get(Comment entity) {
              return entity.exercise;
            }

            @Override
            public void set(Comment entity, Exercise value) {
              entity.exercise = value;
            }

          })
          .setPropertyName("exercise")
          .setPropertyState(new Property<Comment, PropertyState>() {

            @Override
            public PropertyState get(Comment entity) {
              return entity.$exercise_state;
            }

            @Override
            public void set(Comment entity, PropertyState value) {
              entity.$exercise_state = value;
            }

          })

          .setGenerated(false)
          .setLazy(false)
          .setNullable(true)
          .setUnique(false)
          .build();

  /**
   * Must follow every attribute it adds, since static fields initialize top to bottom; the
   * WORKOUT_ID expression is added alongside the four attributes.
   */
  public static final Type<Comment> $TYPE =
      new TypeBuilder<>(Comment.class, "Comment")
          .setBaseType(BaseComment.class)
          .setCacheable(true)
          .setImmutable(false)
          .setReadOnly(false)
          .setStateless(false)

          .setFactory(new Supplier<Comment>() {

            @Override
            public Comment get() {
              return new Comment();
            }

          })
          .setProxyProvider(new Function<Comment, EntityProxy<Comment>>() {

            @Override
            public EntityProxy<Comment> apply(Comment entity) {
              return entity.$proxy;
            }

          })
          .addAttribute(ID)
          .addAttribute(WORKOUT)
          .addAttribute(COMMENT)
          .addAttribute(EXERCISE)
          .addExpression(WORKOUT_ID)
          .build();

  /**
   * Transient proxy created per instance from $TYPE; the accessor methods below all go through it.
   */
  private final transient EntityProxy<Comment> $proxy =
      new EntityProxy<>(this, $TYPE);

  private PropertyState $id_state;

  private PropertyState $workout_state;

  private PropertyState $comment_state;

  private PropertyState $exercise_state;


  /**
   * Public no-argument constructor that the $TYPE factory uses.
   */
  public Comment() {
  }

  /**
   * BaseComment reads id, comment and then the exercise ordinal, where -1 yields null; for
   * example, a stored 2 becomes Exercise.values()[2]. These fields are assigned directly, not
   * through the proxy.
   */
  protected Comment(Parcel in) {
    super(in);
  }

  /**
   * Package-private, so only code in this package can create a comment with text and an exercise
   * in one step.
   */
  Comment(String comment, Exercise exercise) {
    super(comment, exercise);
  }

  /**
   * Returns BaseWorkout, the field's declared type, even though the column references Workout.
   */
  public BaseWorkout getWorkout() {
    return $proxy.get(WORKOUT);
  }


  public void setWorkout(BaseWorkout workout) {
    $proxy.set(WORKOUT, workout);
  }


  /**
   * There is no setter, because ID is generated.
   */
  public int getId() {
    return $proxy.get(ID).intValue();
  }


  public String getComment() {
    return $proxy.get(COMMENT);
  }


  public void setComment(String comment) {
    $proxy.set(COMMENT, comment);
  }


  public Exercise getExercise() {
    return $proxy.get(EXERCISE);
  }


  public void setExercise(Exercise exercise) {
    $proxy.set(EXERCISE, exercise);
  }


  /**
   * Two comments are equal only when their proxies are equal, and hashCode agrees because it also
   * comes from the proxy.
   */
  @Override
  public boolean equals(Object obj) {
    return obj instanceof Comment && ((Comment) obj).$proxy.equals($proxy);
  }


  @Override
  public int hashCode() {
    return $proxy.hashCode();
  }


  @Override
  public String toString() {
    return $proxy.toString();
  }

}
