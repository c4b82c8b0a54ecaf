/*
 * Every lift a set or comment can name, including two optional slots the seed data does not use.
 */
package com.dortezo.candito.models;

public enum Exercise {
    Squat,
    Deadlift,
    DeadliftVariation,

    Bench,
    UpperHorizontalPull,
    ShoulderExercise,
    UpperVerticalPull,

    OptionalExercise1,
    OptionalExercise2,
}
