CREATE TABLE favorites (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, text TEXT, file_path TEXT, rating TEXT, table_name_from TEXT);
CREATE TABLE raznoe_lubov_s_pervogo (_id INTEGER PRIMARY KEY, name TEXT, text TEXT, file_path TEXT, rating REAL);
INSERT INTO raznoe_lubov_s_pervogo VALUES (1, 'Взгляд', 'Посмотрите друг другу в глаза и не смейтесь целую минуту.', 'file:///android_asset/raznoe_lubov_s_pervogo/1.html', 0);
INSERT INTO raznoe_lubov_s_pervogo VALUES (2, 'Комплимент', 'Скажите соседу слева три комплимента подряд.', 'file:///android_asset/raznoe_lubov_s_pervogo/2.html', 0);
CREATE TABLE raznoe_perevertishi (_id INTEGER PRIMARY KEY, name TEXT, text TEXT, file_path TEXT, rating REAL);
INSERT INTO raznoe_perevertishi VALUES (1, 'Перевёртыш 1', 'Над бегущим камнем вода течёт.', 'file:///android_asset/raznoe_perevertishi/1.html', 0);
INSERT INTO raznoe_perevertishi VALUES (2, 'Перевёртыш 2', 'Громче стоишь - ближе окажешься.', 'file:///android_asset/raznoe_perevertishi/2.html', 0);
CREATE TABLE raznoe_zagadki (_id INTEGER PRIMARY KEY, name TEXT, text TEXT, file_path TEXT, rating REAL);
INSERT INTO raznoe_zagadki VALUES (1, 'Загадка 1', 'Зимой и летом одним цветом.', 'file:///android_asset/raznoe_zagadki/1.html', 0);
INSERT INTO raznoe_zagadki VALUES (2, 'Загадка 2', 'Сидит дед, во сто шуб одет.', 'file:///android_asset/raznoe_zagadki/2.html', 0);
CREATE TABLE raznoe_rozigrishi (_id INTEGER PRIMARY KEY, name TEXT, text TEXT, file_path TEXT, rating REAL);
INSERT INTO raznoe_rozigrishi VALUES (1, 'Соль вместо сахара', 'Тихонько насыпьте соль в сахарницу.', 'file:///android_asset/raznoe_rozigrishi/1.html', 0);
INSERT INTO raznoe_rozigrishi VALUES (2, 'Невидимая нить', 'Сделайте вид, что вытягиваете из рукава друга бесконечную нить.', 'file:///android_asset/raznoe_rozigrishi/2.html', 0);
CREATE TABLE raznoe_online (_id INTEGER PRIMARY KEY, name TEXT, text TEXT, file_path TEXT, rating REAL);
INSERT INTO raznoe_online VALUES (1, 'Видео-повтор', 'Посмотрите видео и повторите все движения.', 'file:///android_asset/raznoe_online/1.html', 0);
INSERT INTO raznoe_online VALUES (2, 'Слова по переписке', 'Каждый пишет слово на последнюю букву предыдущего.', 'file:///android_asset/raznoe_online/2.html', 0);
CREATE TABLE raznoe_raznoe (_id INTEGER PRIMARY KEY, name TEXT, text TEXT, file_path TEXT, rating REAL);
INSERT INTO raznoe_raznoe VALUES (1, 'Крокодил', 'Покажите загаданное слово жестами, без слов.', 'file:///android_asset/raznoe_raznoe/1.html', 0);
INSERT INTO raznoe_raznoe VALUES (2, 'Правда или действие', 'Отвечайте честно или выполняйте задание.', 'file:///android_asset/raznoe_raznoe/2.html', 0);
INSERT INTO raznoe_raznoe VALUES (3, 'Как играть', 'Выберите игру, позовите друзей и начинайте.', 'file:///android_asset/raznoe_raznoe/3.html', 2);
CREATE TABLE raznoe_anekdoti (_id INTEGER PRIMARY KEY, name TEXT, text TEXT, file_path TEXT, rating REAL);
INSERT INTO raznoe_anekdoti VALUES (1, 'Анекдот 1', '- Доктор, я всё забываю. - С каких пор? - С каких пор что?', 'file:///android_asset/raznoe_anekdoti/1.html', 0);
INSERT INTO raznoe_anekdoti VALUES (2, 'Анекдот 2', '- Почему ты опоздал? - Увидел знак: «Школа. Идите медленно».', 'file:///android_asset/raznoe_anekdoti/2.html', 0);
CREATE TABLE online_chto_za_chernym (_id INTEGER PRIMARY KEY, name TEXT, text TEXT, file_path TEXT, rating REAL);
INSERT INTO online_chto_za_chernym VALUES (1, 'Чёрный квадрат 1', 'Угадайте, что спрятано за чёрным квадратом.', 'file:///android_asset/online_chto_za_chernym/1.html', 0);
INSERT INTO online_chto_za_chernym VALUES (2, 'Чёрный квадрат 2', 'Что круглое и оранжевое прячется за чёрным?', 'file:///android_asset/online_chto_za_chernym/2.html', 0);
CREATE TABLE online_testy_na_vnimatelnost (_id INTEGER PRIMARY KEY, name TEXT, text TEXT, file_path TEXT, rating REAL);
INSERT INTO online_testy_na_vnimatelnost VALUES (1, 'Тест 1', 'Сколько раз в этой фразе встречается буква а?', 'file:///android_asset/online_testy_na_vnimatelnost/1.html', 0);
INSERT INTO online_testy_na_vnimatelnost VALUES (2, 'Тест 2', 'Какого цвета был первый квадрат?', 'file:///android_asset/online_testy_na_vnimatelnost/2.html', 0);
CREATE TABLE online_raznye_zadaniya (_id INTEGER PRIMARY KEY, name TEXT, text TEXT, file_path TEXT, rating REAL);
INSERT INTO online_raznye_zadaniya VALUES (1, 'Задание 1', 'Назовите пять городов на букву М за десять секунд.', 'file:///android_asset/online_raznye_zadaniya/1.html', 0);
INSERT INTO online_raznye_zadaniya VALUES (2, 'Задание 2', 'Изобразите любимое животное соседа.', 'file:///android_asset/online_raznye_zadaniya/2.html', 0);
CREATE TABLE online_ugadai_teni (_id INTEGER PRIMARY KEY, file_path TEXT, answers TEXT);
INSERT INTO online_ugadai_teni VALUES (1, 'assets://online_games/ugadai_teni/1.png
assets://online_games/ugadai_teni/2.png', 'Круг
Треугольник');
INSERT INTO online_ugadai_teni VALUES (2, 'assets://online_games/ugadai_teni/3.png
assets://online_games/ugadai_teni/4.png', 'Звезда
Ромб');
CREATE TABLE online_ugadai_zvezdu (_id INTEGER PRIMARY KEY, file_path TEXT, answers TEXT);
INSERT INTO online_ugadai_zvezdu VALUES (1, 'assets://online_games/ugadai_zvezdu/1.png
assets://online_games/ugadai_zvezdu/2.png', 'Красная звезда
Синяя звезда');
INSERT INTO online_ugadai_zvezdu VALUES (2, 'assets://online_games/ugadai_zvezdu/3.png
assets://online_games/ugadai_zvezdu/4.png', 'Зелёная звезда
Жёлтая звезда');
CREATE TABLE online_ugadai_obiekt (_id INTEGER PRIMARY KEY, file_path TEXT, answers TEXT);
INSERT INTO online_ugadai_obiekt VALUES (1, 'assets://online_games/ugadai_obiekt/1.png
assets://online_games/ugadai_obiekt/2.png', 'Зелёный квадрат
Жёлтый круг');
INSERT INTO online_ugadai_obiekt VALUES (2, 'assets://online_games/ugadai_obiekt/3.png
assets://online_games/ugadai_obiekt/4.png', 'Синий ромб
Красный треугольник');
CREATE TABLE online_ugadai_zvuk (_id INTEGER PRIMARY KEY, file_path TEXT);
INSERT INTO online_ugadai_zvuk VALUES (1, 'file:///android_asset/online_games/istochnik_zvuka/1.html');
INSERT INTO online_ugadai_zvuk VALUES (2, 'file:///android_asset/online_games/istochnik_zvuka/2.html');
CREATE TABLE bomb_zadaniya (_id INTEGER PRIMARY KEY, text TEXT);
INSERT INTO bomb_zadaniya VALUES (1, 'Спойте куплет любой песни.');
INSERT INTO bomb_zadaniya VALUES (2, 'Расскажите смешной случай из жизни.');
INSERT INTO bomb_zadaniya VALUES (3, 'Изобразите курицу.');
INSERT INTO bomb_zadaniya VALUES (4, 'Прочитайте стихотворение.');
CREATE TABLE bomb_nakazaniya (_id INTEGER PRIMARY KEY, text TEXT);
INSERT INTO bomb_nakazaniya VALUES (1, 'Пропустите следующий ход.');
INSERT INTO bomb_nakazaniya VALUES (2, 'Десять раз присядьте.');
INSERT INTO bomb_nakazaniya VALUES (3, 'Скажите скороговорку три раза.');
INSERT INTO bomb_nakazaniya VALUES (4, 'Станцуйте под любую музыку.');
