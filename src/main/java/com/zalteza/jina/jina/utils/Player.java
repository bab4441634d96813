package com.zalteza.jina.jina.utils;

/**
 * One side of a game: its name, its score and the number of moves it has made.
 */
public class Player {

    private String name;
    private int score;
    private int moves;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getMoves() {
        return moves;
    }

    public void setMoves(int moves) {
        this.moves = moves;
    }
}
