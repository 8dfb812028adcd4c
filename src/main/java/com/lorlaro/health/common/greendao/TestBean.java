package com.lorlaro.health.common.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Test entity of the greenDAO database (table TEST_BEAN), used by SqlTestModle.
 */
@Entity
public class TestBean {
    @Id
    private Long id;
    private String name;
    private String age;
    private String sex;
    private String extra1;
    private String extra2;

    @Generated
    public TestBean(Long id, String name, String age, String sex, String extra1,
            String extra2) {
        this.id = id;
        this.name = name;
        this.age = age;
        this.sex = sex;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    @Generated
    public TestBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return this.age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return this.sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getExtra1() {
        return this.extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return this.extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }
}
