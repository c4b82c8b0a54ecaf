/*
 * Lists the two workout kinds the models use: Upper and Lower.
 */
package com.dortezo.candito.models;

enum WorkoutType {
    Upper,
    Lower
}
